package com.bean.entity;

/** The backend's answer to ip/location: the caller's address and its latitude and longitude. */
public class EntityIpLocation {

    public String ip;
    public String lat;
    public String lon;

    public String getIP() {
        return ip;
    }

    /** "lat,lon", or null when the place is unknown. */
    public String getLocationLatLon() {
        return lat == null || lon == null ? null : lat + "," + lon;
    }
}
