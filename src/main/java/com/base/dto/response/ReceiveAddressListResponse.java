/*
 * Response data holding receive-address beans as a list in the field ecCustAddrs.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.ReceiveAddressBean;

import java.util.List;

/**
 * 收件人地址列表的响应
 */
public class ReceiveAddressListResponse extends DtoSerializable {


    public List<ReceiveAddressBean> ecCustAddrs;
}
