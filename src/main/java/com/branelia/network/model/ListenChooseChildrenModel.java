/*
 * One round of the listen-and-choose game as read from JSON: an id, a title and the word choices
 * offered for it.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 听音选图小游戏
 * 
 */
public class ListenChooseChildrenModel extends GyBaseModel {

	@SerializedName("id")
	public String id;

	@SerializedName("title")
	public String title;
	
	@SerializedName("choicelist")
	public ArrayList<ListenChooseWordModel> choicelist;
	
	/**
	 * Has no annotation, so Gson matches it by its own name; it starts at 0.
	 */
	public int state;

}
