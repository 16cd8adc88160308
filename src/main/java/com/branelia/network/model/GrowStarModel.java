package com.branelia.network.model;

/**
 * Growth counters; no field has a SerializedName, so Gson matches keys by field name, and missing
 * keys leave 0.
 */
public class GrowStarModel extends GyBaseModel {

	/**
	 * 坚持天数
	 */
	public int dayCount;
	/**
	 * 当前能量点
	 */
	public int nailiCount;
	/**
	 * 观看视频个数
	 */
	public int watchCount;
	/**
	 * 完成听力个数
	 */
	public int listenCount;
	/**
	 * 完成测试个数
	 */
	public int quizCount;
	/**
	 * 完成跟读个数
	 */
	public int speakCount;
	/**
	 * 累计学习天数
	 */
	public int totalCount;
	/**
	 * 当前单词本词汇量
	 */
	public int wordCount;
	/**
	 * 当日学习量
	 */
	public int dayWordCount;
	
}
