/*
 * Header-and-body request carrying PasswdResetReqBody: mobNo, userPasswd and newPasswd.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.PasswdResetReqBody;

public class PasswdResetReq extends BaseReq<PasswdResetReqBody> {
}
