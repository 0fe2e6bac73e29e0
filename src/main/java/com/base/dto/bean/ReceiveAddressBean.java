/*
 * Reply type that adds nothing to DtoSerializable's code, message and data.
 */
package com.base.dto.bean;

import com.base.dto.DtoSerializable;

public class ReceiveAddressBean extends DtoSerializable {
}
