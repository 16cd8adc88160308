/*
 * Picture-book category, either parsed from JSON (versionid, version, content) or built locally
 * with the two-argument constructor, which leaves content null.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 绘本分类
 *
 */
public class BookTypeModel extends GyBaseModel{

    /**
     * 绘本分类id
     */
    @SerializedName("versionid")
    public int versionId;

    /**
     * 绘本分类名称
     */
    @SerializedName("version")
    public String versonName;

    /**
     * 打开新页面的Url
     */
    @SerializedName("content")
    public String content;

    public BookTypeModel(int versionId, String versonName) {
        this.versionId = versionId;
        this.versonName = versonName;
    }
}
