/*
 * Gson-mapped shop item. Several fields accept more than one JSON key, so different server
 * responses fill the same field. The unannotated fields at the end are not tied to any server key
 * here; they start at zero, false or null, except type, which starts at 1.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDGoodModel extends GyBaseModel {
	/**
	 * Gson takes whichever of goodid, shopid or id is present; if more than one appears, the one
	 * that comes last in the JSON wins.
	 */
	@SerializedName(value="goodid",alternate={"shopid","id"})
	public String goodId;
	
	@SerializedName("price")
	public double price;
	
	@SerializedName(value="filePath",alternate={"pic_url"})
	public String url;
	
	@SerializedName("extrabook")
	public int extraBook;
	
	@SerializedName("extraguabi")
	public int extraGuabi;
	
	@SerializedName("extraday")
	public int extraDay;
	
	@SerializedName("status")
	public int status;

	@SerializedName(value="aaa",alternate={"showtitle","jsonarray122"})
	public String showTitle;
	
	@SerializedName("detailurl")
	public String detailUrl;
	
	@SerializedName("title")
	public String title;

	/** Picture for the horizontal VIP dialog. */
	@SerializedName("pich")
	public String pich;

	/** Picture for the vertical VIP dialog. */
	@SerializedName("picv")
	public String picv;

	/** VIP level the good grants: "5" diamond, "4" gold, others silver. */
	@SerializedName("viplevel")
	public String viplevel;
	
	@SerializedName(value="picWidth",alternate={"pic_width"})
	public int coverWid;
	
	@SerializedName(value="picHeight",alternate={"pic_height"})
	public int coverHei;
	
	@SerializedName("state")
	public String state;
	
	@SerializedName(value="shopItem",alternate={"shop_item"})
	public String shopItem;
	
	public int type = 1;
	
	public boolean isVipGood;
	
	public String paramBookId;
	
	public String paramProvice;
	
	public String paramCity;
	
	public String paramDistrict;
	
	public int ordertype;
}
