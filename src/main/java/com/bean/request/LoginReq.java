/*
 * Header-and-body request whose body is LoginReqBody with mobNo and userPasswd.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.LoginReqBody;

public class LoginReq extends BaseReq<LoginReqBody> {
}
