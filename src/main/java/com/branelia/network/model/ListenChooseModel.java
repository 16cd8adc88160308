/*
 * Top level of the listen-and-choose game data: a game id and its list of rounds, each round
 * holding its own word choices.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 听音选图小游戏
 * 
 */
public class ListenChooseModel extends GyBaseModel {

	@SerializedName("gameid")
	public String gameid;

	@SerializedName("lclist")
	public ArrayList<ListenChooseChildrenModel> lclist;


}
