/*
 * Version data read from JSON: a version number, a URL, and a size read from "filesize".
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class PronounceVersionModel extends GyBaseModel {
    @SerializedName("version")
    public int version;

    @SerializedName("url")
    public String url;

    @SerializedName("filesize")
    public int size;
}
