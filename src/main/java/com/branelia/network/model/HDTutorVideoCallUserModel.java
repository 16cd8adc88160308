/*
 * Holds a tutor's call account: the JSON keys voipAccount and voipPwd fill the fields username and
 * password.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 家教额外属性
 */
public class HDTutorVideoCallUserModel extends GyBaseModel {

	@SerializedName("id")
	public String id; // "6bc54747f2b542b9b1df9f40cde120c9",

	@SerializedName("voipAccount")
	public String username; // 家教voip账号

	@SerializedName("voipPwd")
	public String password;

	@SerializedName("viplevel")
	public String viplevel; // 高级, 0:普通级别 1:超级会员 2:钻石会员
	
}
