/*
 * One music track read from JSON: id, title, file path, file size and duration.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class MusicModel extends GyBaseModel {
    @SerializedName("id")
	public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("filepath")
    public String filepath;

    @SerializedName("filesize")
    public long filesize;

    @SerializedName("duration")
    public int duration;
}
