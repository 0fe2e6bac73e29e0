/*
 * Request type that adds no fields to DtoSerializable's inherited members.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

public class H5UrlRequest extends DtoSerializable {
}
