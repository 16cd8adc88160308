/*
 * Call account pair: the JSON keys voipAccount and voipPwd fill account and password.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 家教额外属性
 */
public class HDVideoCallUserModel extends GyBaseModel {

	@SerializedName("voipAccount")
	public String account; // "6bc54747f2b542b9b1df9f40cde120c9",

	@SerializedName("voipPwd")
	public String password;


}
