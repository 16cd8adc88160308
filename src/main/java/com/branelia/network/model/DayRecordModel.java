/*
 * Daily study totals parsed from JSON: minutes, words, sentences and lessons, each left at 0 when
 * its key is missing. The date is filled from either "day" or "currentday".
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class DayRecordModel extends GyBaseModel {

    /**
     * 累计学习时长，单位分钟
     */
    @SerializedName("timecount")
    public int timeCount;
    
    /**
     * 累计学习单词数
     */
    @SerializedName("wordcount")
    public int wordCount;
    
    /**
     * 累计学习句子数
     */
    @SerializedName("sentencecount")
    public int sentenceCount;
    
    /**
     * 累计学习课程数
     */
    @SerializedName("lessoncount")
    public int lessonCount;
    
    /**
     * 统计日期
     */
    @SerializedName(value="day",
            alternate = {"currentday"})
    public String day;
    
}
