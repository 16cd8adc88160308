/*
 * Holds one tutor's profile as Gson parses it from JSON, with each field bound to its JSON key
 * through @SerializedName. The nested service level, call account, certificate list and follow
 * state are each parsed into their own model class.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 家教info
 */
public class HDTutorModel extends GyBaseModel {

	@SerializedName("id")
	public String id; // "d1ae1ad21aef4b738abbcffc8c5d2aad",

	@SerializedName("gender")
	public String gender; // "1",
	
	@SerializedName("name")
	public String name;

	@SerializedName("introduction")
	public String introduction; // "这是老师介绍",

	@SerializedName("introductionVideo")
	public String introductionVideo;

	/**
	 * age is a String even though the sample value is a bare number; Gson reads a JSON number into
	 * a String field as its text, so 0 becomes "0".
	 */
	@SerializedName("age")
	public String age; // 0,

	@SerializedName("job")
	public String job; // "python程序员",

	@SerializedName("degree")
	public String degree; // "985硕士",

	@SerializedName("country")
	public String country; // "中国",

	@SerializedName("photo")
	public String photo;

	@SerializedName("remarks")
	public String remarks;// 服务描述

	@SerializedName("score")
	public int score; // 综合评分

	@SerializedName("isOnline")
	public int isOnline; // 是否在线 1:是 0:否

	@SerializedName("gotMoney")
	public float gotMoney; // 可提现余额

	@SerializedName("bankcard")
	public String bankcard; // 银联卡号

	@SerializedName("createDate")
	public String createDate; // "2016-11-15 10:59:26",

	@SerializedName("updateDate")
	public String updateDate; // "2016-11-15 11:35:54",

	@SerializedName("isNewRecord")
	public boolean isNewRecord; // false,

	@SerializedName("delFlag")
	public String delFlag; // "0",

	/**
	 * The JSON key peTutorLevel fills the field named level, parsed as an HDTutorTypeModel.
	 */
	@SerializedName("peTutorLevel")
	public HDTutorTypeModel level; // 服务水平

	@SerializedName("teacheTimes")
	public int teacheTimes; // 累计上课课时数

	@SerializedName("chargeMoney")
	public int chargeMoney; // 课时费（元/课时）

	@SerializedName("welfare")
	public int welfare;// 福利

	/**
	 * The key user holds the tutor's call account, not an HDUserModel.
	 */
	@SerializedName("user")
	public HDTutorVideoCallUserModel videoCallUserModel; // 额外模型

	/**
	 * This field has no initializer, so it stays null when the key is missing; check for null
	 * before iterating.
	 */
	@SerializedName("certificateList")
	public ArrayList<HDTutorCertificateModel> certificateList; // 证书列表

	/**
	 * The key other fills attentionModel.
	 */
	@SerializedName("other")
	public HDTutorAttentionModel attentionModel; // 关注相关

}
