/*
 * One student's completion record for a lesson, holding status, score and identity, with helpers
 * that format the finish time and test whether the lesson is complete.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.util.DateUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 课程完成情况
 */
public class CheckLessonModel extends GyBaseModel {

	/**
	 * 课程完成时间
	 */
	@SerializedName("finishtime")
	private String completeTime;
	/**
	 * 课程完成状态 0：未完成 1：已完成
	 */
	@SerializedName("status")
	public int status;
	/**
	 * 课程得分
	 */
	@SerializedName("score")
	public float score;
	/**
	 * 学生ID
	 */
	@SerializedName("studentid")
	public long userId;
	/**
	 * 学生姓名
	 */
	@SerializedName("studentname")
	public String userName;
	/**
	 * 学生头像
	 */
	@SerializedName("photo")
	public String userAvatar;
	
	/**
	 * 获取课程完成时间
	 * @return
	 */
	public String getTime(){
		// A null or empty finishtime returns "" without calling the converter, so the result is
		// never null. Any other value is reformatted with the pattern yyyy.MM.dd.
		return !TextUtils.isEmpty(completeTime) ?
				DateUtils.convertDateFormat(completeTime,"yyyy.MM.dd") : "";
	}
	
	/**
	 * 是否已完成
	 * @return
	 */
	public boolean isComplete(){
		// Only status 1 counts as complete; 0 and every other code return false.
		return status == 1;
	}
	
}
