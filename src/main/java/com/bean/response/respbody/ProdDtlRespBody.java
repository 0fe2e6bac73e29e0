/*
 * Reply body whose nested BasicInfo carries isDispart, a string reached only through getters.
 */
package com.bean.response.respbody;

public class ProdDtlRespBody {

    private BasicInfo basicInfo;

    public BasicInfo getBasicInfo() { return basicInfo; }

    public static class BasicInfo {
        private String isDispart;

        public String getIsDispart() { return isDispart; }
    }
}
