/*
 * Header-and-body request whose body is AuthLoginBody's token and app key.
 */
package com.bean.installtimebean;

import com.bean.base.BaseReq;

public class AuthLoginReq extends BaseReq<AuthLoginBody> {
}
