/*
 * Gson reads the data array into a list of tutor message models, which is null when absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDTutorMessageModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDTutorMessageListResponse extends GyBaseResponse {

    @SerializedName("data")
    public ArrayList<HDTutorMessageModel> messageList;
}
