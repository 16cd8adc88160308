/*
 * A playlist read from JSON: its id, title, text, cover, music items, and the index of the current
 * item.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 儿歌点歌台, 听听model
 * 
 */
public class MooerListenModel extends GyBaseModel {

	/**
	 * Reads the id from any of the three keys; Gson writes it back under "radioId".
	 */
	@SerializedName(value = "radioId", alternate = {"radioid", "radoiid"})
	public String radioId;

	public String title;

	public String content;

	@SerializedName("coverpath")
	public String coverPath;
	
	public int currentIndex = 0;

	/**
	 * Starts as an empty list, so when "musiclist" is absent the field is not null.
	 */
	@SerializedName("musiclist")
	public ArrayList<MooerListenMusicModel> items = new ArrayList<MooerListenMusicModel>();

}
