/*
 * Scene list read from scenelist as HDHomeworkListModel entries; two other responses here read the
 * same key with other element types.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDHomeworkListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDHomeworkResponse extends GyBaseResponse{

	@SerializedName("scenelist")
	public ArrayList<HDHomeworkListModel> hdHomeworkListModels;
}
