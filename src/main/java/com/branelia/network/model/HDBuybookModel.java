/*
 * Gson-mapped book bundle for purchase: a title and chapter, two nested HDPeModel references,
 * integer flags and amounts, and the HDBookModel items with their total price.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDBuybookModel extends GyBaseModel {
	@SerializedName("id")
	public int id;
	
	@SerializedName("peEvent")
	public HDPeModel peEvent;
	
	@SerializedName("peType")
	public HDPeModel peType;
	
	@SerializedName("title")
	public String title;
	
	@SerializedName("charpter")
	public String charpter;
	
	@SerializedName("remarks")
	public String reMarks;
	
	/**
	 * Integer flag kept exactly as the server sends it; nothing here turns it into a boolean.
	 */
	@SerializedName("isAbleOpen")
	public int isAbleOpen;
	
	/**
	 * Read from the money key, not from a key that matches the field name.
	 */
	@SerializedName("money")
	public int guabiMoney;
	
	@SerializedName("sort")
	public int sort;
	
	@SerializedName("state")
	public String state;
	
	@SerializedName("isNewRecord")
	public boolean isNewRecord;
	
	@SerializedName("bookList")
	public ArrayList<HDBookModel> hdBookModels;
	
	@SerializedName("totalprice")
	public double totalPrice;
}
