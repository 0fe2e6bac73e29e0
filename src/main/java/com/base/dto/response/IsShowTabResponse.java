package com.base.dto.response;

import com.base.dto.DtoSerializable;

/**
 * <p>
 *  响应实体类
 * </p>
 */
public class IsShowTabResponse extends DtoSerializable {

    /**
     * 是否显示
     */
    public String isShow;

    /**
     * 订单编号
     */
    public String orderNo;

}
