/*
 * Gson-mapped reply to an order request: a message, a QR code string, an error code, and one
 * nested payment object per channel, where weixin reads the payreq key.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDBuybookOrderModel extends GyBaseModel {
	@SerializedName("message")
	public String message;
	
	@SerializedName("qrcode")
	public String qrcode;
	
	@SerializedName("alipay")
	public HDPayAliModel alipay;
	
	@SerializedName("payreq")
	public HDPayWechatModel weixin;
	
	@SerializedName("errorcode")
	public int errorCode;
}
