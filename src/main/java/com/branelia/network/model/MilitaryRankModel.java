/*
 * A rank level read from JSON. Unlike the other models here it does not extend GyBaseModel.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class MilitaryRankModel {

    public int level;

    public int sort;

    public String title;

    public String coverpath;

    public int growcount;

    /**
     * Read from "nextmoney"; the fields without annotation use their own names as keys.
     */
    @SerializedName("nextmoney")
    public int money;

    /**
     * Read from "isupgrade" into a boolean.
     */
    @SerializedName("isupgrade")
    public boolean isUpgrade;

    public String message;

    public String content;
}
