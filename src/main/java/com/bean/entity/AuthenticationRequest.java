/*
 * Username and password pair, readable only through its getters.
 */
package com.bean.entity;

public class AuthenticationRequest {

    private String username, password;

    public String getUsername() { return username; }

    public String getPassword() { return password; }
}
