/*
 * Gson-mapped day label with that day's homework entries, which are parsed as HDLessonInfoModel
 * rather than HDHomeworkModel.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDHomeworkListModel extends GyBaseModel {
	@SerializedName("day")
	public String day;
	
	@SerializedName("homeworks")
	public ArrayList<HDLessonInfoModel> hdHomeworkModels;
}
