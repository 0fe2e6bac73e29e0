package com.bean.base;

/** A request of the shop API: a message header (ip, location, token). */
public class BaseMsgReq {

    public ReqMsgHeader header;

    public void setHeader(ReqMsgHeader header) {
        this.header = header;
    }
}
