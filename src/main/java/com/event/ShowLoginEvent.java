/*
 * Event carrying a single boolean, show, given at construction.
 */
package com.event;

public class ShowLoginEvent {

    public boolean show;

    public ShowLoginEvent(boolean show) {
        this.show = show;
    }
}
