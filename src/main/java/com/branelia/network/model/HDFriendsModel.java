/*
 * Gson-mapped friend entry with a numeric id, a photo path and an integer invitelooked flag.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDFriendsModel extends GyBaseModel {
	@SerializedName("id")
	public long id;
	
	@SerializedName("photo")
	public String photo;
	
	@SerializedName("invitelooked")
	public int inviteLooked;
}
