/*
 * Gson model for one saved booking address, holding the recipient's name, phone and address, a
 * default flag and the record timestamps.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDUserAddressModel extends GyBaseModel {

	@SerializedName("id")
	public String id; //"10",

	@SerializedName("name")
	public String name;

	@SerializedName("bookUserName")
	public String bookUserName;

	@SerializedName("bookUserPhone")
	public String bookUserPhone;

	@SerializedName("bookUserAddress")
	public String bookUserAddress;

	/**
	 * isDefault is a String, so the default address is the one whose value is the text "1".
	 */
	@SerializedName("isDefault")
	public String isDefault; //0,// 0 否 1 是

	@SerializedName("createDate")
	public String createDate; // "2017-01-16 18:02:36",

	@SerializedName("updateDate")
	public String updateDate; // "2017-01-16 18:02:36",

	@SerializedName("remarks")
	public String remarks;

	@SerializedName("isNewRecord")
	public boolean isNewRecord; // false,

	@SerializedName("delFlag")
	public String delFlag; // "0",

	/**
	 * user is an int here, while the other ids in this model are Strings; a missing key leaves 0.
	 */
	@SerializedName("user")
	public int user; //0
}
