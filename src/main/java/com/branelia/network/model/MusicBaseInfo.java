/*
 * Basic playlist info read from JSON: id, title, text and cover.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class MusicBaseInfo extends GyBaseModel {
    @SerializedName("radoiid")
    public String radoiid;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("coverpath")
    public String coverpath;
}
