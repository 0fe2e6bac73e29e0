/*
 * Login token and app key, readable only through getters.
 */
package com.bean.installtimebean;

public class AuthLoginBean {

    private String loginToken, appKey;

    public String getLoginToken() { return loginToken; }

    public String getAppKey() { return appKey; }
}
