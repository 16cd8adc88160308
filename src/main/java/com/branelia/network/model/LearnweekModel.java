/*
 * Holds one week's learning summary: the Monday and Sunday dates as text, the growth numbers, an
 * id and a day value.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 智慧父母型 -- 一周学习单元成就
 */
public class LearnweekModel extends GyBaseModel {

    /**
     * monday : 2016-12-19,
     * sunday : 2016-12-25,
     * growmore : 1,
     * growcount : 123,
     * day
     * id : 1
     * 0 没见
     * 1 是否已见
     */

    @SerializedName("monday")
    public String monday;
    @SerializedName("sunday")
    public String sunday;
    @SerializedName("growmore")
    public int growmore;
    @SerializedName("growcount")
    public int growcount;
    @SerializedName("id")
    public int id;
    /**
     * day is a String, even though the sample note lists 0 and 1 as its values.
     */
    @SerializedName("day")
    public String day;

    public String date;
}
