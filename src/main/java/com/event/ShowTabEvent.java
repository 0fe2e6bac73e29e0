/*
 * Event carrying the tabIndex int, given at construction.
 */
package com.event;

public class ShowTabEvent {

    public int tabIndex;

    public ShowTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
