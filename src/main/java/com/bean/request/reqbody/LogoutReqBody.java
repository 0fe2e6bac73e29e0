/*
 * Body of LogoutReq: userId and authToken, which can only be set through setters.
 */
package com.bean.request.reqbody;

public class LogoutReqBody {

    private String userId, authToken;

    public void setUserId(String userId) { this.userId = userId; }

    public void setAuthToken(String authToken) { this.authToken = authToken; }
}
