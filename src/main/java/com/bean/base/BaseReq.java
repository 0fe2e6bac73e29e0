package com.bean.base;

/** A request of the old API: a header and a body. */
public class BaseReq<B> {

    public ReqHeader header;

    public B body;

    public ReqHeader getHeader() {
        return header;
    }

    public void setHeader(ReqHeader header) {
        this.header = header;
    }

    public B getBody() {
        return body;
    }

    public void setBody(B body) {
        this.body = body;
    }
}
