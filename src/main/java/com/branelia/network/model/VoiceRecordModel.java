/*
 * Holds one voice recording read from JSON: the user, lesson and scene ids as longs, the subtitle
 * text in caption, the file path in url, and a float score.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 录音Model
 */
public class VoiceRecordModel extends GyBaseModel {

	@SerializedName("userid")
	public long uid;
	
	@SerializedName("lessonid")
	public long lessonId;
	
	@SerializedName("sceneid")
	public long sceneId;
	
	@SerializedName("subtitle")
	public String caption;
	
	@SerializedName("filepath")
	public String url;
	
	@SerializedName("score")
	public float score;
	
}
