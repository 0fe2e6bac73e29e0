/*
 * Body of ABTestConfigureReq: public appStoreId and maJiaTagId fields with no accessors.
 */
package com.bean.request.reqbody;

public class ABTestConfigureReqBody {

    public String appStoreId;

    public String maJiaTagId;
}
