/*
 * Gson-mapped feedback entry: a user comment and its reply, creation and reply times as strings,
 * an integer status and role, and photo paths for the user and for the system side.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDFeedbackModel extends GyBaseModel {
	@SerializedName("commentid")
	public long commentId;
	
	@SerializedName("userid")
	public long userId;
	
	@SerializedName("createtime")
	public String createDate;
	
	@SerializedName("replaytime")
	public String replayTime;
	
	@SerializedName("status")
	public int status;
	
	@SerializedName("role")
	public int role;
	
	@SerializedName("comment")
	public String comment;
	
	@SerializedName("reply")
	public String reply;
	
	@SerializedName("photo")
	public String photo;
	
	@SerializedName("sysphoto")
	public String sysphoto;
}
