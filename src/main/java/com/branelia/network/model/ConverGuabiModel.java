/*
 * Exchange record parsed from JSON: an id, the local balance at exchange time, the amount
 * exchanged and the creation time, all held as strings.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class ConverGuabiModel extends GyBaseModel {
	@SerializedName("id")
	public String id;
	/** 兑换时本地的狗币 */
	@SerializedName("totalmoney")
	public String totalmoney;
	/** 兑换的金额 */
	@SerializedName("exchangemoney")
	public String exchangemoney;
	/** 记录创建的时间 */
	@SerializedName("createtime")
	public String createtime;

}
