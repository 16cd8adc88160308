/*
 * Scene list read from scenelist as HDHomeworkModel entries, whereas CollectStoryResponse reads
 * that key as HDStoryModel entries.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDHomeworkModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDCollectionResponse extends GyBaseResponse{

	@SerializedName("scenelist")
	public ArrayList<HDHomeworkModel> hdHomeworkModels;
	

}
