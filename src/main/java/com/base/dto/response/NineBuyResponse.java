/*
 * Nine-choose-one response data: a goods list, one rule bean in baseRule9yDtoRsp, and an integer
 * total.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.GoodsBean;
import com.base.dto.bean.RuleBean;

import java.util.List;

/**
 * 九选一响应
 */
public class NineBuyResponse extends DtoSerializable {


    public List<GoodsBean> goodsList;

    public RuleBean baseRule9yDtoRsp;

    public int total;
}
