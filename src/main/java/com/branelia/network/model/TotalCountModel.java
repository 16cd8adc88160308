package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 总数量Model
 */
public class TotalCountModel extends GyBaseModel {
	
	//key：wordcount，类型：int型，含义：智能训练单词统计总值
	@SerializedName("wordcount")
	public int wordCount;
	
	//key：sentencecount，类型：int型，含义：智能训练单词统计句型值
	@SerializedName("sentencecount")
	public int sentenceCount;
	
	//key：timecount，类型：int型，含义：学习统计智能训练时间总值（分钟）
	@SerializedName("timecount")
	public int timeCount;
	
	//key：endurancecount，类型：int型，含义：耐力派单词总和
	@SerializedName("endurancecount")
	public int endurancecount;
	


}
