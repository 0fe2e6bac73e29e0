/*
 * Login response data: first-login and password-set flags plus the token string.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;

public class LoginResponse extends DtoSerializable {

    /** 是否第一次登录 */
    public boolean isNew;

    /** 是否设置密码 */
    public boolean isSet;

    /** token */
    public String token;

}
