/*
 * Gson-mapped location entry with an id, a name and a postal code; its province and city links
 * arrive as nested HDPeModel objects, and HDLocationModel lists these entries.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDApcModel extends GyBaseModel {
	@SerializedName("id")
	public int id;
	
	@SerializedName("isNewRecord")
	public boolean isNewRecord;
	
	@SerializedName("name")
	public String name;
	
	@SerializedName("zipcode")
	public String zipCode;
	
	@SerializedName("peLocationProvince")
	public HDPeModel peLocationProvince;
	
	@SerializedName("peLocationCity")
	public HDPeModel peLocationCity;

}
