/*
 * Event carrying a single int, login, given at construction.
 */
package com.event;

public class LoginEvent {

    public int login;

    public LoginEvent(int login) {
        this.login = login;
    }
}
