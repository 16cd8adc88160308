/*
 * A playlist read from JSON with id, title, cover, price and text.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooreRadioModel extends GyBaseModel {
    @SerializedName("radoiid")
    public String radoiid;

    @SerializedName("title")
    public String title;

    @SerializedName("coverpath")
    public String coverpath;

    @SerializedName("money")
    public int money;

    @SerializedName("content")
    public String content;

    /**
     * Has no annotation, so it is read from a key named "musicModels".
     */
    public ArrayList<MooerSongModel> musicModels;
}
