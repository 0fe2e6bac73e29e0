/*
 * Body of RegistrationReq: mobNo can only be read, and userPasswd can be both read and set.
 */
package com.bean.request.reqbody;

public class RegistrationReqBody {

    private String mobNo, userPasswd;

    public String getMobNo() { return mobNo; }

    public String getUserPasswd() { return userPasswd; }

    public void setUserPasswd(String userPasswd) { this.userPasswd = userPasswd; }
}
