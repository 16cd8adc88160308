/*
 * Gson reads the data array into the tutor comment list, which is null when the key is missing.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDTutorCommentModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDTutorComentListResponse extends GyBaseResponse {

    @SerializedName("data")
    public ArrayList<HDTutorCommentModel> commentList;
}
