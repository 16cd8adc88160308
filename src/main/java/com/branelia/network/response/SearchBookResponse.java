/*
 * Holds HDStoryModel results from scenelist and a second HDStoryModel list from recommendlist.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDStoryModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchBookResponse extends GyBaseResponse{

    @SerializedName("scenelist")
    public ArrayList<HDStoryModel> sceneList;

    @SerializedName("recommendlist")
    public ArrayList<HDStoryModel> recommendlist;
}
