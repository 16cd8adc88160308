/*
 * Gson-mapped order record with the same keys as WeLessonModel plus createtime, which is kept as a
 * raw string rather than parsed into a date type; a missing int key reads as 0.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class WeLessonOrderModel extends GyBaseModel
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
    @SerializedName("createtime")
    public String createtime;
}
