package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class TurnOverModel extends GyBaseModel {
	@SerializedName("wordtitle")
	public String wordtitle; //单词

	@SerializedName("wordid")
	public String wordid; // word id

	@SerializedName("coverpath")
	public String coverpath; //选项coverpath

	/**
	 * These four state flags have no SerializedName, and all start false until set in code.
	 */
	public boolean isTurn; // 是否翻过牌 默认false
	public boolean isHint; // 是否被提示框到 默认false

	public boolean isCurTurn; //是否当前点击过的牌，需存入数据库
	public boolean isFinish; //是否已经完成

}
