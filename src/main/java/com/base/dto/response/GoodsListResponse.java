/*
 * Response data holding a list of goods beans and an integer total.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.GoodsBean;

import java.util.List;

public class GoodsListResponse extends DtoSerializable {

    public List<GoodsBean> goodsList;

    public int total;
}
