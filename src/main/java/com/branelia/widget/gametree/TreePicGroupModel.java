/*
 * A titled picture group read from JSON under the title and children keys.
 */
package com.branelia.widget.gametree;

import com.branelia.network.model.GyBaseModel;
import com.google.gson.annotations.SerializedName;

public class TreePicGroupModel extends GyBaseModel{
	@SerializedName("title")
	public String title;
	@SerializedName("children")
	public String children;
}
