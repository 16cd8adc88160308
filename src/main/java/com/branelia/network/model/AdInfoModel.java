/*
 * Gson-mapped holder for one advertisement's type code, cover image path and target URL, each
 * filled from a matching JSON key.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class AdInfoModel extends GyBaseModel{

    @SerializedName("adtype")
    public int adtype;
    @SerializedName("adcoverpath")
    public String adcoverpath;
    @SerializedName("adurl")
    public String adurl;
}
