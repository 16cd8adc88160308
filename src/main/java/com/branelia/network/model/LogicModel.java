/*
 * One logic level read from JSON: its ids, title, play time, texts, game type, three tool groups
 * and its cards. It can be stored through the object database manager, which asks it for an item
 * id.
 */
package com.branelia.network.model;

import com.branelia.db.GyObjectDbManger;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LogicModel extends GyBaseModel implements
		GyObjectDbManger.GyDatabaseItemId {

	@SerializedName("linkupid")
	public String id; // 闯关id

	@SerializedName("gameid")
	public String gameid; // 对应游戏id
	
	@SerializedName("linkuptitle")
	public String title; // 闯关标题

	@SerializedName("playtime")
	public int playtime; // 单次游戏时间

	@SerializedName("content_english")
	public String content_english; // 介绍英文

	@SerializedName("content_chinese")
	public String content_chinese; // 介绍中文

	@SerializedName("content")
	public String content; // 关卡目标

	@SerializedName("gametype")
	public int gametype;

	/**
	 * The tool fields come in three groups, line, time and delay; each group has a value, a price
	 * and a status.
	 */
	@SerializedName("toolline")
	public int toolline;

	@SerializedName("toollineprice")
	public int toollineprice;

	@SerializedName("toollinestatus")
	public int toollinestatus;

	@SerializedName("tooltime")
	public int tooltime;

	@SerializedName("tooltimeprice")
	public int tooltimeprice;

	@SerializedName("tooltimestatus")
	public int tooltimestatus;

	@SerializedName("tooldelay")
	public int tooldelay;

	@SerializedName("tooldelayprice")
	public int tooldelayprice;

	@SerializedName("tooldelaystatus")
	public int tooldelaystatus;

	/**
	 * Each card is a LogicCardModel, read from the "cardlist" key.
	 */
	@SerializedName("cardlist")
	public ArrayList<LogicCardModel> cardlist;

	/**
	 * Has no annotation, so Gson matches it by its own name; it starts at 0.
	 */
	public int level;

	/**
	 * Returns the "linkupid" value, so two levels with the same linkupid give the same database
	 * item id.
	 */
	@Override
	public String getItemId() {
		return id;
	}
}
