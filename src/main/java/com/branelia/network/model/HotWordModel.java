/*
 * Hot word entry with an id and a name; unlike HotKeywordModel, its count arrives as a String.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HotWordModel extends GyBaseModel {

    @SerializedName("name")
    public String name;
    @SerializedName("count")
    public String count;
    @SerializedName("id")
    public String id;


}
