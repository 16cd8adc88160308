/*
 * Gson-mapped page of orders: a total count and the HDOrderModel list read from orderList.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDMyOrderModel extends GyBaseModel {
	@SerializedName("totalcount")
	public int totalCount;
	
	@SerializedName("orderList")
	public ArrayList<HDOrderModel> hdOrderModels;
}
