/*
 * Reply wrapper that keeps data as raw JSON until getSuccessData converts it to the caller's
 * class.
 */
package com.base.dto;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * 后台应答: returnCode "0000" 为成功, data 为业务数据
 */
public class DtoSerializable {

    public String returnCode;

    public String returnMsg;

    public JsonElement data;

    /**
     * Creates a new Gson on each call, so data is parsed only when asked for.
     */
    public <T> T getSuccessData(Class<T> cls) {
        return new Gson().fromJson(data, cls);
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
