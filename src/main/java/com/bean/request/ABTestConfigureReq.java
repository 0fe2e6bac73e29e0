/*
 * Header-and-body request whose body holds appStoreId and maJiaTagId.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.ABTestConfigureReqBody;

public class ABTestConfigureReq extends BaseReq<ABTestConfigureReqBody> {
}
