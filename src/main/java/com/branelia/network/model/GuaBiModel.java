/*
 * Holds five integer counts that Gson reads, one per star level from five down to one, under keys
 * that match the field names.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class GuaBiModel extends GyBaseModel {
	@SerializedName("star_five")
	public int star_five;
	
	@SerializedName("star_four")
	public int star_four;
	
	@SerializedName("star_three")
	public int star_three;
	
	@SerializedName("star_two")
	public int star_two;
	
	@SerializedName("star_one")
	public int star_one;
	
	
}
