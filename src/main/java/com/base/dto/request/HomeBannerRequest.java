package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * <p>
 *  实体类
 * </p>
 */
public class HomeBannerRequest extends DtoSerializable {


    /**
     * 页面编号
     */
    public String pageType;


}
