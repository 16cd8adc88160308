/*
 * Holds an app version record read from JSON: the client name, version name and code, a download
 * path in url, release notes in content, an int force type, and a file size as an int.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class VersionInfoModel extends GyBaseModel {

    @SerializedName(value = "clientname")
	public String name;

    @SerializedName(value = "versionname")
	public String versionname;

    @SerializedName(value = "filepath")
	public String url;

    @SerializedName(value = "versioncode")
	public int versionCode;

    @SerializedName(value = "content")
	public String content;

    @SerializedName(value = "forcetype")
	public int forceType;
    
    @SerializedName(value = "filesize")
    public int size;
}
