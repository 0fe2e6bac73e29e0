/*
 * Request made of the message header only; it adds no fields.
 */
package com.bean.request;

import com.bean.base.BaseMsgReq;

public class HomeBannerReq extends BaseMsgReq {
}
