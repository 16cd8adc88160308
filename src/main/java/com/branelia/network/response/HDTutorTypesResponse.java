/*
 * Gson reads the data array into a list of tutor type models, which is null when absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDTutorTypeModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDTutorTypesResponse extends GyBaseResponse {

    @SerializedName("data")
    public ArrayList<HDTutorTypeModel> tutorTypeModels;
}
