/*
 * Gson fills the rank number and the list of ranked user models from the rank and users keys of
 * the reply.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDLessonRankModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDLessonRankResponse extends GyBaseResponse {

    @SerializedName("rank")
    public int rank;

    @SerializedName("users")
    public ArrayList<HDLessonRankModel> hdLessonRankModels;
}
