package com.base.dto.response;

import com.base.dto.DtoSerializable;

import java.util.List;

/**
 * <p>
 *  响应实体类
 * </p>
 */
public class AppUpdateResponse extends DtoSerializable {


    /**
     * 应用id
     */
    public String appId;

    /**
     * 应用名称
     */
    public String appName;

    /**
     * 操作系统
     */
    public String appType;

    /**
     * 下载地址
     */
    public String downUrl;

    /**
     * 是否强制更新
     */
    public String isForceUpdate;

    /**
     * 更新日志列表
     */
    public List<String> logList;

    /**
     * 版本号
     */
    public String verNum;

    /**
     * 更新公告标题
     */
    public String noticeTitle;

    /**
     * 更新公告内容
     */
    public String noticeContent;

}
