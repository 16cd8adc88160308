/*
 * Gson reads the stagelist medal models and the getted_count value; the count is held as a string,
 * not a number.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDMedalModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDMedalWallResponse extends GyBaseResponse {

    @SerializedName("getted_count")
    public String gettedCounts;

    @SerializedName("stagelist")
    public ArrayList<HDMedalModel> hdMedalModels;
}
