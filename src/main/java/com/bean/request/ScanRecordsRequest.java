/*
 * Header-and-body request whose body names an appId and a storeId.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.ScanRecordsRequestBody;

public class ScanRecordsRequest extends BaseReq<ScanRecordsRequestBody> {
}
