/*
 * Gson-mapped payment parameters: an order id, a notify URL, a signature and its type;
 * HDBuybookOrderModel nests this as its alipay field.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDPayAliModel extends GyBaseModel {
	@SerializedName("orderid")
	public String orderId;
	
	@SerializedName("notify_url")
	public String notifyUrl;
	
	@SerializedName("sign")
	public String sign;
	
	@SerializedName("sign_type")
	public String signType;
}
