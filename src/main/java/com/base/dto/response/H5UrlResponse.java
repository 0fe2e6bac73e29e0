package com.base.dto.response;

import com.base.dto.DtoSerializable;

/**
 * <p>
 *  响应实体类
 * </p>
 */
public class H5UrlResponse extends DtoSerializable {


    /**
     * 银行卡列表地址
     */
    public String bankListUrl;

    /**
     * 订单列表地址
     */
    public String orderListUrl;

    /**
     * 商品详情地址
     */
    public String productDetailsUrl;

}
