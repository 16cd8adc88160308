/*
 * Gson-mapped inviter whose id is a boxed Long, so a missing invite_userid key leaves it null
 * rather than 0.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDInvitorModel extends GyBaseModel {
	@SerializedName("invite_userid")
	public Long userId;

	@SerializedName("invite_name")
	public String name;

	@SerializedName("invite_photo")
	public String avator;
}
