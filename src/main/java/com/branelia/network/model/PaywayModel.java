/*
 * One payment method: its id, title, rebate flag and text.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class PaywayModel extends GyBaseModel {

	@SerializedName("paywayid")
	public String paywayId;

	public String title;

	public int isrebate;

	public String content;
}
