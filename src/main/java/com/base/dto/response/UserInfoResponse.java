package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.CustAddRspBean;
import com.base.dto.bean.CustCardRspBean;
import com.base.dto.bean.CustRspBean;

/**
 * <p>
 *  用户个人信息响应实体类
 * </p>
 */
public class UserInfoResponse extends DtoSerializable {


    /**
     * 用户基础信息
     */
    public CustRspBean custRsp;

    /**
     * 用户地址信息
     */
    public CustAddRspBean custAddrRsp;

    /**
     * 用户卡信息
     */
    public CustCardRspBean custCardRsp;
}
