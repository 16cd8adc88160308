/*
 * One card of a logic level: the word id, the word title and a cover path.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class LogicCardModel extends GyBaseModel {

	@SerializedName("wordid")
	public String id;

	@SerializedName("wordtitle")
	public String title;

	@SerializedName("coverpath")
	public String coverpath;

}
