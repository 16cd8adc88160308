/*
 * Holds the StudyRecordModel entries that Gson reads from the lessonlist key.
 */
package com.branelia.network.response;

import com.branelia.network.model.StudyRecordModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StudyRecordResponse extends GyBaseResponse{

    @SerializedName("lessonlist")
    public ArrayList<StudyRecordModel> studyRecords;
}
