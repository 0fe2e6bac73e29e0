/*
 * OCR reply wrapper; getBody returns the body holding the read result.
 */
package com.bean.response;

import com.bean.response.respbody.OcrAuthRespBody;

public class OcrAuthResp {

    private OcrAuthRespBody body;

    public OcrAuthRespBody getBody() {
        return body;
    }
}
