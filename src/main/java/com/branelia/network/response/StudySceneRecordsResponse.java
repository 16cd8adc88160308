/*
 * Holds StudySceneRecordModel entries read from scenelist, a key that other responses here parse
 * into different scene models.
 */
package com.branelia.network.response;

import com.branelia.network.model.StudySceneRecordModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StudySceneRecordsResponse extends GyBaseResponse{

    @SerializedName("scenelist")
    public ArrayList<StudySceneRecordModel> studySceneRecordModels;
}
