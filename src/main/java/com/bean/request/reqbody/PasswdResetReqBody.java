/*
 * Body of PasswdResetReq: mobNo can be read but has no setter, while userPasswd and newPasswd each
 * have a getter and a setter.
 */
package com.bean.request.reqbody;

public class PasswdResetReqBody {

    private String mobNo, userPasswd, newPasswd;

    public String getMobNo() { return mobNo; }

    public String getUserPasswd() { return userPasswd; }

    public void setUserPasswd(String userPasswd) { this.userPasswd = userPasswd; }

    public String getNewPasswd() { return newPasswd; }

    public void setNewPasswd(String newPasswd) { this.newPasswd = newPasswd; }
}
