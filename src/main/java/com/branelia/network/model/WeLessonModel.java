/*
 * Gson-mapped lesson record in which each field takes the JSON key named in its annotation; a
 * missing price or status key reads as 0, and a missing string key leaves null.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class WeLessonModel extends GyBaseModel
{
    @SerializedName("id")
    public String id;
    @SerializedName("coverpath")
    public String coverpath;
    @SerializedName("linkurl")
    public String linkurl;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("price")
    public int price;
    @SerializedName("status")
    public int status;
}
