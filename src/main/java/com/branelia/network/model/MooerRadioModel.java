/*
 * A playlist read from JSON: its id, title, text, cover, song items, and the current play
 * position.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 儿歌点歌台, 歌单model
 * 
 */
public class MooerRadioModel extends GyBaseModel {

	/**
	 * Reads the id from any of the three keys; Gson writes it back under "radioId".
	 */
	@SerializedName(value = "radioId", alternate = {"radioid", "radoiid"})
	public String radioId;

	public String title;

	public String content;

    /**
     * 本地变量, 用于保存当前播放至的位置
     */
    public int currentIndex = 0;

	@SerializedName("coverpath")
	public String coverPath;

	/**
	 * Has no annotation, so it is read from a key named "items"; it starts empty, not null.
	 */
	public ArrayList<MooerRadioMusicModel> items = new ArrayList<MooerRadioMusicModel>();

}
