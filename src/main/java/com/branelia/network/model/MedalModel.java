/*
 * One medal card: its id, cover, link, and an isHave flag that MedalListModel counts when it is 1.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class MedalModel extends GyBaseModel {

	@SerializedName("medalcardId")
	public String medalcardId;

	@SerializedName("coverpath")
	public String coverPath;

	@SerializedName("linkurl")
	public String linkUrl;

	@SerializedName("isHave")
	public int isHave;

}
