/*
 * Gson-mapped ranking entry with a student id, name and photo path, and a float score.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDLessonRankModel extends GyBaseModel{
	@SerializedName("stuid")
	public long stuId;
	
	@SerializedName("stuname")
	public String stuName;
	
	@SerializedName("stuphoto")
	public String stuPhoto;
	
	@SerializedName("score")
	public float score;
}
