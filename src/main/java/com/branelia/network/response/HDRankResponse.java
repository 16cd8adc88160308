/*
 * Gson reads a week range as the monday and sunday strings, the myrank entry, and the childrenlist
 * of rank models.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDRankModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDRankResponse extends GyBaseResponse {

    @SerializedName("monday")
    public String monday;

    @SerializedName("sunday")
    public String sunday;

    @SerializedName("myrank")
    public HDRankModel myRankModel;

    @SerializedName("childrenlist")
    public ArrayList<HDRankModel> hdRankModels;
}
