/*
 * Gson reads the data object into the one tutor model of a detail reply.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDTutorModel;
import com.google.gson.annotations.SerializedName;

public class HDTutorDetailResponse extends GyBaseResponse {

    @SerializedName("data")
    public HDTutorModel tutor;
}
