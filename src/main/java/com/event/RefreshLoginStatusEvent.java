/*
 * Event carrying a single int, refreshStatus, given at construction.
 */
package com.event;

public class RefreshLoginStatusEvent {

    public int refreshStatus;

    public RefreshLoginStatusEvent(int refreshStatus) {
        this.refreshStatus = refreshStatus;
    }
}
