/*
 * Privilege response data: response code, message and redirect URL, all strings.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;

/**
 * 特权响应
 */
public class PrivelegeResponse extends DtoSerializable {


    public String respCode;

    public String redirectUrl;

    public String respMsg;


}
