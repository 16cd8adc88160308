/*
 * A response whose "data" array is read into a list of HDStoryModel items, next to the fields of
 * GyBaseResponse.
 */
package com.branelia.network.model;

import com.branelia.network.response.GyBaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewBookResponse extends GyBaseResponse {

    @SerializedName("data")
    public ArrayList<HDStoryModel> sceneList;

}
