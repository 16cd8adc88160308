/*
 * Tree game description read from JSON by Gson under the SerializedName keys: cover image, title,
 * type, picture groups, every card, and location groups of target points.
 */
package com.branelia.widget.gametree;

import com.branelia.network.model.GyBaseModel;
import com.branelia.network.model.JigsawModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TreeModel  extends GyBaseModel{
	@SerializedName("treeid")
	public String treeId;
	@SerializedName("coverimage")
	public String coverPath;//封面图片
	@SerializedName("title")
	public String treeTitle; //树的标题
	@SerializedName("type")
	public int type;
	@SerializedName("picgroups")
	public ArrayList<TreePicGroupModel> picGroups; // 各个分组图片
	@SerializedName("pics")
	public ArrayList<JigsawModel> cardList; // 所有的图片
	@SerializedName("locationgroups")
	public ArrayList<TreeLoactionsGroupModel> loactionsGroups;
}
