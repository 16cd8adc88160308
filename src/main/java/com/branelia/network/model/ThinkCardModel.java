/*
 * Holds one card of an ordering or sentence-linking question. It adds an id, a title and a group
 * flag to the fields of JigsawModel.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

//打乱顺序题和连句题，因为连句时是没有图的，无法判断是否正确，故也将其合并
public class ThinkCardModel extends JigsawModel{
	
	@SerializedName("thinkleadcardId")
	public String thinkId;
	
	@SerializedName("thinkleadcardTitle")
	public String title;

	@SerializedName("group")
	public int group; //0表示选项 1表示正确的句子
	
	
}
