/*
 * Header for header-and-body requests: input charset, request date, time and id, channel, device
 * info and service.
 */
package com.bean.base;

public class ReqHeader {

    /**
     * The fields are private and have setters only, and no method here reads them back.
     */
    private String inputCharset, requestDate, requestTime, requestId, channel, deviceInfo, service;

    public void setInputCharset(String inputCharset) { this.inputCharset = inputCharset; }

    public void setRequestDate(String requestDate) { this.requestDate = requestDate; }

    public void setRequestTime(String requestTime) { this.requestTime = requestTime; }

    public void setRequestId(String requestId) { this.requestId = requestId; }

    public void setChannel(String channel) { this.channel = channel; }

    public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo; }

    public void setService(String service) { this.service = service; }
}
