/*
 * Request holding appkey and loginToken, alongside DtoSerializable's inherited fields.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

public class AuthLoginRequest extends DtoSerializable {

    public String appkey;

    public String loginToken;
}
