/*
 * Paged request with pageNum and pageSize, plus a pageType string.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

public class BkShopRequest extends DtoSerializable {

    public int pageNum;

    public int pageSize;

    public String pageType;
}
