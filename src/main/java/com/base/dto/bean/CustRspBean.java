package com.base.dto.bean;

import com.base.dto.DtoSerializable;

/**
 * <p>
 *  实体类
 * </p>
 */
public class CustRspBean extends DtoSerializable {


    /**
     * 用户ID
     */
    public String id;

    /**
     * 用户手机号
     */
    public String custMobile;

    /**
     * 用户姓名
     */
    public String custName;

    /**
     * 用户密码
     */
    public String custPwd;

    /**
     * 用户状态
     */
    public String custStatus;

    /**
     * 渠道ID
     */
    public String channelId;

}
