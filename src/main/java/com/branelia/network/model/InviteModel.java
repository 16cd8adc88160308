/*
 * Invitation record parsed by Gson. Its getters and setters read and write the public fields
 * directly, with no checks, so direct field access and the accessors can be used interchangeably.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class InviteModel extends GyBaseModel {

	/**
	 * invitecode : 85647878 invitename : invitephoto : inviteid : 0 payendtime :
	 * redshow : 1 sex : 1 type : 4
	 */

	@SerializedName("invitecode")
	public String invitecode;
	@SerializedName("invitename")
	public String invitename;
	@SerializedName("inviteid")
	public String inviteid;
	@SerializedName("payendtime")
	public String payendtime;
	@SerializedName("photo")
	public String photo;
	/**
	 * Either JSON key, redShow or redshow, fills this field; if both appear in one object, Gson
	 * keeps whichever it reads last.
	 */
	@SerializedName(value = "redShow", alternate = "redshow")
	public int redShow;
	@SerializedName("sex")
	public String sex;
	/**
	 * type and viplevel are primitive ints, so a missing key reads as 0, and getters such as
	 * getType cannot tell a missing value from a real 0.
	 */
	@SerializedName("type")
	public int type;
	@SerializedName("viplevel")
	public int viplevel;

	/**
	 * The remaining accessors follow the same plain pattern and add no conversion or validation.
	 */
	public String getInvitecode() {
		return invitecode;
	}

	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode;
	}

	public String getInvitename() {
		return invitename;
	}

	public void setInvitename(String invitename) {
		this.invitename = invitename;
	}

	public String getInviteid() {
		return inviteid;
	}

	public void setInviteid(String inviteid) {
		this.inviteid = inviteid;
	}

	public String getPayendtime() {
		return payendtime;
	}

	public void setPayendtime(String payendtime) {
		this.payendtime = payendtime;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public int getRedShow() {
		return redShow;
	}

	public void setRedShow(int redShow) {
		this.redShow = redShow;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getViplevel() {
		return viplevel;
	}

	public void setViplevel(int viplevel) {
		this.viplevel = viplevel;
	}
}
