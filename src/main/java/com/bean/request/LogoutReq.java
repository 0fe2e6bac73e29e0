/*
 * Header-and-body request whose body is LogoutReqBody with userId and authToken.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.LogoutReqBody;

public class LogoutReq extends BaseReq<LogoutReqBody> {
}
