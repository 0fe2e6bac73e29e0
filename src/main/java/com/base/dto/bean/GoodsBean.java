/*
 * One goods item: id, image address, title and price, all held as strings.
 */
package com.base.dto.bean;

import com.base.dto.DtoSerializable;

/**
 * 商品
 */
public class GoodsBean extends DtoSerializable {

    public String id;

    public String imgUrl;

    public String goodsTitle;

    public String goodsPrice;
}
