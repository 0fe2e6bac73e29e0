/*
 * Response data holding the banner configuration beans as a list in bannerConfDTORsps.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.HomeBannerBean;

import java.util.List;

public class HomeBannerResponse extends DtoSerializable {


    /**
     * Banner配置列表
     */
    public List<HomeBannerBean> bannerConfDTORsps;


}
