package com.bean.request.reqbody;

public class OcrAuthReqBody {

    /** The ID card front picture, Base64 */
    public String idCardFront;
}
