/*
 * One word choice in a listen-and-choose round, pairing the word with a file path.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 听音选图小游戏
 * 
 */
public class ListenChooseWordModel extends GyBaseModel {

	@SerializedName("word")
	public String word;

	@SerializedName("filepath")
	public String filepath;

}
