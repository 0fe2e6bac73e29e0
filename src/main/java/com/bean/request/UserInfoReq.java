/*
 * Header-and-body request whose Body nests a BasicInfo holding mobNo; Body exposes basicInfo only
 * through a getter.
 */
package com.bean.request;

import com.bean.base.BaseReq;

public class UserInfoReq extends BaseReq<UserInfoReq.Body> {

    public static class Body {
        private BasicInfo basicInfo;

        public BasicInfo getBasicInfo() { return basicInfo; }
    }

    public static class BasicInfo {
        private String mobNo;

        public void setMobNo(String mobNo) { this.mobNo = mobNo; }
    }
}
