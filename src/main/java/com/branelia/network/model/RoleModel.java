package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * A missing "role" key leaves role at 0, which reads as teacher.
 */
public class RoleModel extends GyBaseModel {
	//身份值 0.老师 1.家长 2.学生
	@SerializedName("role")
	public int role;

}
