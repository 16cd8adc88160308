/*
 * Scene list parsed from scenelist into HDStoryModel entries; HDCollectionResponse reads the same
 * key with a different element type.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDStoryModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CollectStoryResponse extends GyBaseResponse{
	
	@SerializedName("scenelist")
	public ArrayList<HDStoryModel> scenelist;

}
