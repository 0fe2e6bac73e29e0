package com.base.dto.bean;

import com.base.dto.DtoSerializable;

/**
 * 首页广告: pageSite "A" 或 "B"
 */
public class HomeBannerBean extends DtoSerializable {

    public String pageSite;

    public String bannerImgUrl;

    public String bannerOpenUrl;
}
