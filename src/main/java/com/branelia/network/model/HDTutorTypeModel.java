/*
 * Gson model for one tutor service level, holding its id, number, display name and price.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 家教分类
 */
public class HDTutorTypeModel extends GyBaseModel {

	@SerializedName("id")
	public String id; // "6bc54747f2b542b9b1df9f40cde120c9",

	/**
	 * num and price are Strings even though the samples are numbers; Gson keeps a numeric value as
	 * its text.
	 */
	@SerializedName("num")
	public String num; // 1,

	@SerializedName("name")
	public String name; // "高级",

	@SerializedName("price")
	public String price; // 50,6

	@SerializedName("isNewRecord")
	public String isNewRecord; // 是否新纪录 true:是

}
