/*
 * One subtitle line of a lesson: Gson fills the text, translation and timing from server keys,
 * while the unannotated fields hold a read-aloud attempt and its scores, which reset clears for a
 * retry.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDCaptionModel extends GyBaseModel {
	
	@SerializedName(value = "zimuId", alternate = "zimuid")
	public String zimuId;
	
	@SerializedName("englishword")
	private String content;
	
	@SerializedName("transfer")
	private String transfer;
	
	/**
	 * Prefers transfer when it is non-empty; with transfer empty and content "Hello", it returns
	 * "Hello".
	 */
	public String getContent() {
		return (!TextUtils.isEmpty(transfer)) ? transfer : content;
	}

	/**
	 * Writes only content, so getContent keeps returning transfer while that is non-empty.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	@SerializedName("chineseword")
	public String chineseContent;
	
	@SerializedName("role")
	@Deprecated
	public String role;

	@SerializedName("followstatus")
	public int followStatus;
	
	/**
	 * True only when followStatus is 1; the default of 0 gives false.
	 */
	public boolean isSpeakLine() {
		return 1 == followStatus;
	}
	
	@SerializedName("framenumber")
	@Deprecated
	public int frameNumber;
	

	
	@SerializedName("starttime")
	public String startTimeStr;
	
	@SerializedName("endtime")
	public String endTimeStr;

	@SerializedName("linenum")
	public int index;
	
	@SerializedName("gramurl")
	public String gramUrl;
	
	public String grammarId;
	
	/**
	 * 跟读开始时间
	 */
	public int startTime;
	/**
	 * 跟读结束时间
	 */
	public int endTime;
	
	/**
	 * 跟读答案
	 */
	public String resultStr;
	
	/**
	 * 跟读开始时间
	 */
	public long recordStartTime;
	
	public boolean endFlag = false;
	/**
	 * 跟读错误级别
	 */
	public int total;
	/**
	 * 所有字平均分
	 */
	public double speakAverWordScore = 0.0;
	
	/**
	 * 跟读每个字分数
	 */
	public ArrayList<WordScore> wordScores = new ArrayList<WordScore>();
	
	/**
	 * 跟读等级
	 */
	public int speakLevel = -1;
	
	/**
	 * 跟读录音路径
	 */
	public String voiceUrl;
	
	/**
	 * 跟读录音分数
	 */
	public float voiceScore;
	
	/**
	 * Leaves resultStr, total, startTime, endTime and recordStartTime unchanged; clearing endFlag
	 * removes this line from HDLessonInfoModel.getFinishCount.
	 */
	public void reset(){
		speakLevel = -1;
		speakAverWordScore = 0.0;
		wordScores.clear();
		voiceUrl = null;
		voiceScore = 0;
		endFlag = false;
	}
	
	/**
	 * Returns the raw content and ignores transfer, unlike getContent.
	 */
	public String getAsrStr() {
		return content;
	}
	
	public boolean autoListen = false;

	public int showCoinNum = 0;
	
	public boolean isListening = false;

	public enum ScoreColor {
		NONE,
		GREEN,
		YELLOW,
		RED
	}

	/**
	 * Score for one word of an attempt; these entries are collected in wordScores.
	 */
	public static class WordScore {
		public String word;
		public float score;
		public float confidence;
		public float errorType;
		public String errors="";
		public ScoreColor level;
	}
}
