/*
 * Gson-mapped launch image entry with display dates, a link, a push type and a visibility flag;
 * the dates stay raw strings, and nothing here compares them with the current time.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDLaunchImgModel extends GyBaseModel {
	@SerializedName("id")
	public String id;

	@SerializedName("isNewRecord")
	public boolean isNewRecord;

	@SerializedName("content")
	public String content;

	@SerializedName("androidUrl")
	public String androidUrl;

	@SerializedName("startDate")
	public String startDate;

	@SerializedName("endDate")
	public String endDate;

	@SerializedName("remarks")
	public String remarks;

	/**
	 * Parsed as a boolean, while delFlag below is an integer.
	 */
	@SerializedName("isVisible")
	public boolean isVisible;

	@SerializedName("androidHref")
	public String androidHref;

	@SerializedName("pushtype")
	public int pushtype;

	@SerializedName("createDate")
	public String createDate;

	@SerializedName("updateDate")
	public String updateDate;

	@SerializedName("delFlag")
	public int delFlag;
}
