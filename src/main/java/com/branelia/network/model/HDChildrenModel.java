/*
 * Gson-mapped child profile with counters, VIP and payment-end data, and a nested
 * MilitaryRankModel. The only logic is getChildrenName, which resolves a display name from two
 * keys and may rewrite the stored name.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.AppParams;
import com.google.gson.annotations.SerializedName;

public class HDChildrenModel extends GyBaseModel {
	@SerializedName("childrenid")
	public long childrenId;

	@SerializedName("isDefault")
	public int isDefault;

	@SerializedName("childrenname")
	private String childrenName;

	@SerializedName("name")
	private String name;


	@SerializedName("sex")
	public String sex;

	@SerializedName("visittime")
	public String visittime;

	@SerializedName("birthday")
	public String birthday;

	@SerializedName("photo")
	public String photo;

	@SerializedName("role")
	public int role;
	@SerializedName("showid")
	public String showid;
	
	@SerializedName("num_flower")
	public int num_flower;
	
	@SerializedName("num_silver")
	public int num_silver;
	
	@SerializedName("num_gold")
	public int num_gold;
	
	@SerializedName("growcount")
	public int growcount;
	
	@SerializedName("invitecode")
	public String invitecode;
	
	@SerializedName("pubcount")
	public int pubcount;
	
	@SerializedName("askedcount")
	public int askedcount;
	
	@SerializedName("focuscount")
	public int focuscount;
	
	@SerializedName("focusedcount")
	public int focusedcount;
	
	@SerializedName("focus")
	public int focus;
	
	@SerializedName("viplevel")
	public int viplevel;

	@SerializedName("mixvideoid")
	public String mixvideoid;
	
	@SerializedName("payendtime")
	public String payendtime;
	
	@SerializedName("learncount")
	public int learncount;
	
	/**
	 * Kept as a string, unlike the other counters, which are integers.
	 */
	@SerializedName("endurancecount")
	public String endurancecount;
	
	@SerializedName("enduranceshow")
	public int enduranceshow;
	
	@SerializedName("flower_full")
	public int flower_full;
	
	@SerializedName("flower_now")
	public int flower_now;
	
	@SerializedName("military_rank")
	public MilitaryRankModel militaryRankModel;
	
	/**
	 * When childrenName equals the fixed literal, it is overwritten on this object with the
	 * account's show id plus a suffix literal, so every later call sees that text. The result is
	 * childrenName if it is non-empty, otherwise name, which can itself be null.
	 */
	public String getChildrenName() {
		if("设置宝贝".equals(childrenName)){
			childrenName = AppParams.getInstance().getAccount().getShowid() +"的宝贝";
		}
		return !TextUtils.isEmpty(childrenName) ? childrenName : name;
	}

}
