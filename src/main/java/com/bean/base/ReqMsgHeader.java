/*
 * Header for message-header requests: app id and type, caller ip, location and token, written only
 * through setters.
 */
package com.bean.base;

public class ReqMsgHeader {

    private String appId, appType, ip, location, token;

    public void setAppId(String appId) { this.appId = appId; }

    public void setAppType(String appType) { this.appType = appType; }

    public void setIp(String ip) { this.ip = ip; }

    public void setLocation(String location) { this.location = location; }

    public void setToken(String token) { this.token = token; }
}
