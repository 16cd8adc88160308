/*
 * Gson-mapped medal with a name, one picture for the earned state and one for the unearned state,
 * a string status and an integer stu_get.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDMedalModel extends GyBaseModel {
	@SerializedName("id")
	public String id;
	
	@SerializedName("name")
	public String name;
	
	@SerializedName("pic_get")
	public String picGet;
	
	@SerializedName("pic_noget")
	public String picNoget;
	
	@SerializedName("status")
	public String status;
	
	@SerializedName("charpter")
	public String charpter;
	
	@SerializedName("stu_get")
	public int stuGet;
	
}
