/*
 * One sound read from JSON: its key, category, sample words, guidance text, and two videos with
 * their covers.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class PronounceModel extends GyBaseModel{
    @SerializedName("key")
    public String keyName;  // 音标
    @SerializedName("category")
    public String categoryName;
    /**
     * An array of words, one sample per entry.
     */
    @SerializedName("words")
    public String[] words;
    @SerializedName("info")
    public String info;     // 正确发音方法

    @SerializedName("realVideoName")
    public String realVideoName;        // 真正发声

    @SerializedName("dissectVideoName")
    public String dissectVideoName;     // 分解发音

    @SerializedName("realCover")
    public String realCover;    // 真实发声视频封面

    @SerializedName("dissectCover")
    public String dissectCover; // 分解发音视频封面
}
