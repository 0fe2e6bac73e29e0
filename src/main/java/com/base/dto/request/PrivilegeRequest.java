/*
 * Request carrying a single orderId alongside the inherited DtoSerializable fields.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

public class PrivilegeRequest extends DtoSerializable {

    public String orderId;
}
