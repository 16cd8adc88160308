/*
 * Gson-mapped book order with its state and type, price, dates as strings, the buyer's name, phone
 * and address, reference strings, and the ordered HDBookModel items.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDOrderModel extends GyBaseModel {
	@SerializedName("id")
	public String id;
	
	@SerializedName("isNewRecord")
	public boolean isNewRecord;
	
	@SerializedName("remarks")
	public String reMarks;
	
	@SerializedName("bookOrderState")
	public String bookOrderState;
	
	@SerializedName("bookOrderType")
	public String bookOderType;
	
	/**
	 * Held as a double, so amounts are not exact decimal values.
	 */
	@SerializedName("orderPrice")
	public double orderPrice;
	
	@SerializedName("delFlag")
	public String delFlag;
	
	@SerializedName("createDate")
	public String createDate;
	
	@SerializedName("updateDate")
	public String updateDate;
	
	/**
	 * Read from the user key as a long, so a JSON object under that key would fail to parse.
	 */
	@SerializedName("user")
	public long userId;
	
	@SerializedName("bookUserName")
	public String bookUserName;
	
	@SerializedName("bookUserPhone")
	public String bookUserPhone;
	
	@SerializedName("bookUserAdress")
	public String bookUserAddress;
	
	@SerializedName("bookWithGuagua")
	public String bookWithGuagua;
	
	@SerializedName("bookOrder")
	public String bookOrder;
	
	@SerializedName("bookThreeOrder")
	public String bookThreeOrder;
	
	@SerializedName("bookItemList")
	public ArrayList<HDBookModel> hdBookModels;
}
