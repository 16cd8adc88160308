/*
 * Gson-mapped announcement with a numeric id from the noticeid key, a title, body text, and the
 * creation time kept as a raw string.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDAnnouncementModel extends GyBaseModel {
	@SerializedName("noticeid")
	public long announcementId;
	
	@SerializedName("title")
	public String title;
	
	
	@SerializedName("content")
	public String content;
	
	@SerializedName("createtime")
	public String createTime;
}
