/*
 * Gson-mapped named group of HDGoodModel items, read from the shoplist key.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDGoodGroupModel extends GyBaseModel {
	@SerializedName("id")
	public String id;
	
	@SerializedName("name")
	public String name;
	
	@SerializedName("shoplist")
	public ArrayList<HDGoodModel> list;
}
