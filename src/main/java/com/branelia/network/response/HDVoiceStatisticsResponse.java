/*
 * Gson reads the prolist array into a list of voice statistics models, one entry per array
 * element.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDVoiceStatisticsModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDVoiceStatisticsResponse extends GyBaseResponse {

    @SerializedName("prolist")
    public ArrayList<HDVoiceStatisticsModel> hdVoiceStatisticsModels;
}
