/*
 * Gson-mapped book item with an id, a name, a cover path and remarks, as listed in bundles and
 * orders.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDBookModel extends GyBaseModel {
	@SerializedName("id")
	public String id;
	
	@SerializedName("isNewRecord")
	public boolean isNewRecord;

	@SerializedName("name")
	public String name;
	
	@SerializedName("coverPath")
	public String coverPath;
	
	/**
	 * Price, number and sort all arrive as strings, so any arithmetic or numeric ordering needs
	 * parsing first.
	 */
	@SerializedName("price")
	public String price;
	
	@SerializedName("number")
	public String number;
	
	@SerializedName("sort")
	public String sort;
	
	@SerializedName("remarks")
	public String remarks;
	
	@SerializedName("delFlag")
	public String delFlag;
}
