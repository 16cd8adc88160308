/*
 * Level details parsed by Gson: growth count, gold and silver counts, flower counts, and an
 * endurance value kept as text.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 智慧父母型<br>
 * 等级详情
 */
public class LevelModel extends GyBaseModel {

    /**
     * growcount : 123,
     * num_silver : 10,
     * endurancecount : 0.J.J,
     * num_gold : 0,
     * flower_full : 10,
     * num_flower : 0,
     * flower_now : 0
     */

    @SerializedName("growcount")
    public int growcount;

    @SerializedName("num_silver")
    public int num_silver;

    /**
     * endurancecount is a String, so whatever text the server sends is stored without being parsed
     * as a number.
     */
    @SerializedName("endurancecount")
    public String endurancecount;

    @SerializedName("num_gold")
    public int num_gold;

    /**
     * flower_full, num_flower and flower_now are separate ints; a missing key reads as 0.
     */
    @SerializedName("flower_full")
    public int flower_full;

    @SerializedName("num_flower")
    public int num_flower;

    @SerializedName("flower_now")
    public int flower_now;
}
