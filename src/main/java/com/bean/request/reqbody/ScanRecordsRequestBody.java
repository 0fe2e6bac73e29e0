/*
 * Body of ScanRecordsRequest: public appId and storeId fields with no accessors.
 */
package com.bean.request.reqbody;

public class ScanRecordsRequestBody {

    public String appId;

    public String storeId;
}
