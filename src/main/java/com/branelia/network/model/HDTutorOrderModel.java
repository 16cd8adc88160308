/*
 * Maps one tutoring order from JSON, linking the student and tutor records with the price, start
 * time, status and evaluation state.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDTutorOrderModel extends GyBaseModel {

	@SerializedName("id")
	public String id; //"d067bc75560d4347a4919e59065cdbb7",

	@SerializedName("student")
	public HDUserModel student;

	@SerializedName("tutor")
	public HDTutorModel tutor;
	
	@SerializedName("money")
	public int money;

	@SerializedName("startTime")
	public String startTime; //"2017-01-13 10:03:31",

	/**
	 * status is text, so compare it against strings such as "3", not ints.
	 */
	@SerializedName("status")
	public String status; //"3",// 1 待付款 2 待上课 3 上课中 4 结束上课 5 已结算

	/**
	 * finishType is an int, unlike the status fields around it.
	 */
	@SerializedName("finishType")
	public int finishType; //1,// 1 checkbox 2 图片打分 3 结束语音

	/**
	 * finishStatus is also text and holds "0" or "1".
	 */
	@SerializedName("finishStatus")
	public String finishStatus; //"0",// 是否评价 0 未评价 1 评价

	@SerializedName("createDate")
	public String createDate; // "2017-01-13 10:30:37",

	@SerializedName("updateDate")
	public String updateDate; // "2017-01-13 10:30:37"

}
