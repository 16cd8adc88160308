package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * One poster of a class's banner row, shaped like the lesson banner.
 */
public class SceneBannerModel extends GyBaseModel {

    @SerializedName("id")
    public String id;

    @SerializedName("coverpath")
    public String coverpath;

    @SerializedName("title")
    public String title;

    @SerializedName("linkurl")
    public String linkurl;
}
