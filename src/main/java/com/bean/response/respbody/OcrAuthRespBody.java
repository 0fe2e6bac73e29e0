package com.bean.response.respbody;

/** OCR result: code "0" when read, with the name and ID number on the card. */
public class OcrAuthRespBody {

    public String code;

    public String message;

    public String name;

    public String idNo;
}
