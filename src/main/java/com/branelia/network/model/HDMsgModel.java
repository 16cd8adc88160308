/*
 * Gson-mapped message with sender details; two accessors normalize fields that can arrive in
 * different forms.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class HDMsgModel extends GyBaseModel {

	@SerializedName("userid")
	public long userid;
	
	@SerializedName("id")
	private String id;
	
	@SerializedName("degree")
	public String degree;
	
	@SerializedName("photo")
	public String photo;
	
	@SerializedName("username")
	public String username;
	
	@SerializedName("content")
	public String content;
	
	@SerializedName("messageid")
	private String messageId;
	
	@SerializedName("createtime")
	public String createTime;
	
	@SerializedName("childrencount")
	public int childrenCount;
	
	@SerializedName("starnum")
	public int starNum;
	
	@SerializedName("role")
	public int role;
	
	@SerializedName("duration")
	private String duration;
	
	@SerializedName("good")
	public String good;
	
	/**
	 * Parses duration and, when the value is at least 1000, divides by 1000 with truncation:
	 * "2500" gives 2, while "999", empty text or non-numeric text gives 1.
	 */
	public int getDuration(){
		int result = 1;
		try {
			if (!TextUtils.isEmpty(duration)) {
				int temp = Integer.parseInt(duration);
				if(temp > 0 && temp >= 1000){
					result = temp/1000;
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Returns id when it is non-empty, otherwise messageId.
	 */
	public String getMessageId(){
		return TextUtils.isEmpty(id) ? messageId : id;
	}
	
	@SerializedName("type")
	public int type;
	
	/**
	 * Starts at 0; no key here maps to it.
	 */
	public int mediaPlayerState = 0;

}
