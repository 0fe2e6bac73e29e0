/*
 * Header-and-body request carrying RegistrationReqBody's mobNo and userPasswd.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.RegistrationReqBody;

public class RegistrationReq extends BaseReq<RegistrationReqBody> {
}
