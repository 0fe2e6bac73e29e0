/*
 * Body of the login reply: userId and authToken, each with a getter and a setter, so it can be
 * filled and read.
 */
package com.bean.response.respbody;

public class LoginRespBody {

    private String userId, authToken;

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getAuthToken() { return authToken; }

    public void setAuthToken(String authToken) { this.authToken = authToken; }
}
