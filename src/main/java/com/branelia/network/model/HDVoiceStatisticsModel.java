/*
 * Per-word tally for one version id, counting how many times the word was marked red and how many
 * times yellow.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 评分统计
 */
public class HDVoiceStatisticsModel extends GyBaseModel {

    @SerializedName("versionid")
    public int versionId;

    @SerializedName("word")
    public String word;

    @SerializedName("redcount")
    public int redCount;// 错误次数

    @SerializedName("yellowcount")
    public int yellowCount;// 正确次数

}
