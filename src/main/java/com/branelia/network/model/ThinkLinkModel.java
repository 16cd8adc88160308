/*
 * Holds one thinking-link question read from JSON: Chinese text for speech, the English sentence,
 * a cover image, a title, its list of ThinkCardModel cards, and an isOrder flag kept as an int.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/***
 * 思维连连看model
 */
public class ThinkLinkModel extends GyBaseModel{

	@SerializedName("thinkleadId")
	public String thinkleadId;

	@SerializedName("content_chinese")
	public String chineseStr; // 汉语 tts内容

	@SerializedName("coverpath")
	public String coverPath; // 图片地址

	@SerializedName("title")
	public String title;

	@SerializedName("content_english")
	public String englishStr; //英文句子

	@SerializedName("cardlist")
	public ArrayList<ThinkCardModel> cardList;

	@SerializedName("isOrder")
	public int isOrder;


}
