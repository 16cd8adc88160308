/*
 * Gson reads the criticlist array into a list of study record comment models, which is null if
 * absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDStudyRecordCommentModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDStudyRecordCommentResponse extends GyBaseResponse {

    @SerializedName("criticlist")
    public ArrayList<HDStudyRecordCommentModel> hdStudyRecordCommentModels;
}
