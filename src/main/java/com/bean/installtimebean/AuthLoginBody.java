/*
 * Body of AuthLoginReq: login token and app key, filled only through setters.
 */
package com.bean.installtimebean;

public class AuthLoginBody {

    private String loginToken, appKey;

    public void setLoginToken(String loginToken) { this.loginToken = loginToken; }

    public void setAppKey(String appKey) { this.appKey = appKey; }
}
