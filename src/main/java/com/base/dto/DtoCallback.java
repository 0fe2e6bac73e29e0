/*
 * Callback that receives a success flag and the parsed reply for a request.
 */
package com.base.dto;

public interface DtoCallback {

    void onResponse(boolean isSuccess, DtoSerializable dto);
}
