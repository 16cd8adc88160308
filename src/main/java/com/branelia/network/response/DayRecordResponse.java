/*
 * Study records accepted under lessonlist, jsonarray or data and parsed into HDStudyRecordModel
 * entries in recordModels.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDStudyRecordModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DayRecordResponse extends GyBaseResponse
{
    @SerializedName(alternate = {"jsonarray", "data"}, value = "lessonlist")
    public ArrayList<HDStudyRecordModel> recordModels;
}
