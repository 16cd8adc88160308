/*
 * Gson reads the lessonlist array of the reply into a list of study record list models.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDStudyRecordListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDStudyRecordResponse extends GyBaseResponse {

    @SerializedName("lessonlist")
    public ArrayList<HDStudyRecordListModel> hdStudyRecordListModels;
}
