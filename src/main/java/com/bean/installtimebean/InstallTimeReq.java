/*
 * Header-and-body request that carries an InstallTimeBody, which has no fields.
 */
package com.bean.installtimebean;

import com.bean.base.BaseReq;

public class InstallTimeReq extends BaseReq<InstallTimeBody> {
}
