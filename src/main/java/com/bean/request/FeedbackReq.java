/*
 * Header-and-body request whose body is a Feedback holding user id and name.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.entity.Feedback;

public class FeedbackReq extends BaseReq<Feedback> {
}
