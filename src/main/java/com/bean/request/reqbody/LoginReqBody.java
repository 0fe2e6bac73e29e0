/*
 * Body of LoginReq: mobNo can only be set through its setter, while userPasswd has both a getter
 * and a setter.
 */
package com.bean.request.reqbody;

public class LoginReqBody {

    private String mobNo, userPasswd;

    public void setMobNo(String mobNo) { this.mobNo = mobNo; }

    public String getUserPasswd() { return userPasswd; }

    public void setUserPasswd(String userPasswd) { this.userPasswd = userPasswd; }
}
