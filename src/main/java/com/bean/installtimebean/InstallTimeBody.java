/*
 * Body type for InstallTimeReq; it declares no fields at all.
 */
package com.bean.installtimebean;

public class InstallTimeBody {
}
