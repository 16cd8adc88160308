/*
 * Gson-mapped banner record holding an id, cover path, title and link URL, each read from the JSON
 * key of the same name.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微课banner
 */

public class WeLessonBannerModel extends GyBaseModel {

    @SerializedName("id")
    public String id;

    @SerializedName("coverpath")
    public String coverpath;

    @SerializedName("title")
    public String title;

    @SerializedName("linkurl")
    public String linkurl;

}
