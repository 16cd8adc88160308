/*
 * Gson reads the data array into a list of tutor charge models, which is null if the key is
 * absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDTutorChargeModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDTutorChargeResponse extends GyBaseResponse {

    @SerializedName("data")
    public ArrayList<HDTutorChargeModel> hdTutorChargeModels;
}
