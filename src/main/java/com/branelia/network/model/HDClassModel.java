/*
 * Gson-mapped school class with school and location fields; getFullClassName builds a display
 * label from the level, the name and a string resource.
 */
package com.branelia.network.model;

import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.google.gson.annotations.SerializedName;

public class HDClassModel extends GyBaseModel {
	@SerializedName("classid")
	public String classId;

	@SerializedName("classlevel")
	private String classLevel;
	
	@SerializedName("classname")
	public String className;
	
	@SerializedName("classno")
	public String classNo;

	@SerializedName("schoolid")
	public long schoolId;
	
	@SerializedName("schoolname")
	public String schoolName;
	
	@SerializedName("stunum")
	public int studentNum;
	
	@SerializedName("province")
	public String province;
	
	@SerializedName("city")
	public String city;
	
	@SerializedName("district")
	public String district;
	
	@SerializedName("content")
	public String content;
	
	public String getClassLevel() {
		return classLevel;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * Joins level, name and the app_str1062 resource in that order; a null level or name shows up
	 * as the text "null".
	 */
	public String getFullClassName(){
		return getClassLevel()+getClassName()+ StringUtils.getStringRes(R.string.app_str1062);
	}

}
