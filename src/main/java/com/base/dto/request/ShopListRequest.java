/*
 * Paged request filtered by goodsType, with pageNum, pageSize and pageType.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

public class ShopListRequest extends DtoSerializable {

    public String goodsType;

    public int pageNum;

    public int pageSize;

    public String pageType;
}
