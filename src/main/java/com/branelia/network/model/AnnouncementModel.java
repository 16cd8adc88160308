package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 获取公告列表
 */
public class AnnouncementModel extends GyBaseModel {

    /**
     * 标题
     */
    public String title;

    /**
     * 内容
     */
    public String content;

    /**
     * 时间
     */
    @SerializedName("createtime")
    public String createTime;

    /**
     * ID
     */
    @SerializedName("noticeid")
    public long announcementId;
}
