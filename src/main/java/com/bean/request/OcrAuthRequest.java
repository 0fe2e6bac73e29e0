/*
 * Header-and-body request whose body holds the ID card front picture.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.OcrAuthReqBody;

public class OcrAuthRequest extends BaseReq<OcrAuthReqBody> {
}
