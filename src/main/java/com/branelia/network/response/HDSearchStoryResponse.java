/*
 * Gson reads the data array of a search reply into a list of story models.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDStoryModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDSearchStoryResponse extends GyBaseResponse {

    @SerializedName("data")
    public ArrayList<HDStoryModel> hdSearchStoryModels;
}
