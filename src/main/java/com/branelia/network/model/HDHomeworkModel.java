/*
 * Gson-mapped homework card: a title, cover, content and extra reading link, with counters, status
 * flags and price fields kept as integers, and times and download status kept as strings.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDHomeworkModel extends GyBaseModel {
	@SerializedName("title")
	public String title;
	
	@SerializedName("status")
	public int status;
	
	@SerializedName("version")
	public int version;
	
	@SerializedName("hotnum")
	public int hotNum;
	
	@SerializedName("type")
	public int type;
	
	/**
	 * The total and finished counts arrive under separate keys; nothing here checks how they
	 * relate to each other.
	 */
	@SerializedName("totalnum")
	public int totalNum;
	
	@SerializedName("duration")
	public int duration;
	
	@SerializedName("coverpath")
	public String coverPath;
	
	@SerializedName("category")
	public int category;
	
	@SerializedName("sceneid")
	public long sceneId;
	
	/**
	 * Integer flag as sent; nothing here turns it into a boolean.
	 */
	@SerializedName("isunlock")
	public int isUnlock;
	
	@SerializedName("content")
	public String content;
	
	@SerializedName("finishnum")
	public int finishNum;
	
	@SerializedName("createtime")
	public String createTime;
	
	/**
	 * Kept as a string, unlike finishstatus, which is an integer.
	 */
	@SerializedName("downloadstatus")
	public String downloadStatus;
	
	@SerializedName("exreadname")
	public String exreadName;
	
	@SerializedName("exreadurl")
	public String exreadUrl;
	
	@SerializedName("finishstatus")
	public int finishStatus;

	@SerializedName("level")
	public int level;
	
	@SerializedName("pay")
	public int pay;
	
	@SerializedName("money")
	public int money;
	
	@SerializedName("medal")
	public int medal;
	
	@SerializedName("isinclude")
	public int isInclude;
}
