/*
 * Event carrying a single int, refresh, readable through getRefresh.
 */
package com.event;

public class RefreshHomeEvent {

    public int refresh;

    public RefreshHomeEvent(int refresh) {
        this.refresh = refresh;
    }

    public int getRefresh() {
        return refresh;
    }
}
