/*
 * Holds sign-in results: the coins gained today and tomorrow, the streak length, and whether today
 * is already signed.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 签到数据对应的Model
 */
public class SignInfoModel extends GyBaseModel {

    //学生签到获得WD币
    public int todaymoney;
    /**
     * Gson reads either the tommorowmoney key or the tomorrowmoney key into this field. signDay
     * and hasSign take an alternate key the same way.
     */
    @SerializedName(value = "tommorowmoney", alternate = "tomorrowmoney")
    public int tomorrowmoney;
    //学生连续签到天数
    @SerializedName(value = "signDay",alternate = "signdays")
    public int signDay;
    //0/1 学生当天是否已签到
    @SerializedName(value = "hasSign",alternate = "hassign")
    public int hasSign;

    public int money;

    public String newAdId;
}
