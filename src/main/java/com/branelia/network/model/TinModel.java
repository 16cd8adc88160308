/*
 * Holds one item read from JSON: an id, a title and content, three cover paths for alert, button
 * and home, an int type and a link URL. It has no methods.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class TinModel extends GyBaseModel {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("coverpath_alert")
    public String coverpath_alert;

    @SerializedName("coverpath_btn")
    public String coverpath_btn;

    @SerializedName("coverpath_home")
    public String coverpath_home;

    @SerializedName("type")
    public int type;

    @SerializedName("linkurl")
    public String linkurl;
}
