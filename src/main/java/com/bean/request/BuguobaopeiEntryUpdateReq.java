/*
 * Header-and-body request type; the body is typed only as Object.
 */
package com.bean.request;

import com.bean.base.BaseReq;

public class BuguobaopeiEntryUpdateReq extends BaseReq<Object> {
}
