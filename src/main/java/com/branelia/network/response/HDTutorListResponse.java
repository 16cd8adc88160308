/*
 * Gson reads the data array into a list of tutor models, the same type the detail reply uses.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDTutorModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDTutorListResponse extends GyBaseResponse {

    @SerializedName("data")
    public ArrayList<HDTutorModel> tutorList;
}
