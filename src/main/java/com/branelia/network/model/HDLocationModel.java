/*
 * Gson-mapped lists of province, city and area entries, each parsed as HDApcModel; the keys are
 * singular even though the fields hold lists.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDLocationModel extends GyBaseModel {
	@SerializedName("province")
	public ArrayList<HDApcModel> provinces;
	
	@SerializedName("city")
	public ArrayList<HDApcModel> citys;
	
	@SerializedName("area")
	public ArrayList<HDApcModel> areas;
}
