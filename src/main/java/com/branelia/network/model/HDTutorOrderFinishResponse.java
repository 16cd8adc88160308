/*
 * Response wrapper whose JSON data object Gson parses into an HDTutorOrderFinishModel held as
 * info.
 */
package com.branelia.network.model;

import com.branelia.network.response.GyBaseResponse;
import com.google.gson.annotations.SerializedName;

public class HDTutorOrderFinishResponse extends GyBaseResponse{
	
	@SerializedName("data")
	public HDTutorOrderFinishModel info;

}
