/*
 * Quiz header with an id read from the JSON key "chooseid" and a title.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 知识抢答题目
 */

public class GameChooseModel extends GyBaseModel {
    @SerializedName("chooseid")
    public String chooseId;//知识抢答id

    public String title;//题目
}
