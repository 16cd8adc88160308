/*
 * Response whose data array maps to ConverGuabiModel entries; its explicit constructor is empty,
 * so construction matches the implicit default.
 */
package com.branelia.network.response;

import com.branelia.network.model.ConverGuabiModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConvertGuabiResponse extends GyBaseResponse
{
	public ConvertGuabiResponse(){
		
	}
	
	@SerializedName("data")
    public ArrayList<ConverGuabiModel> data;
}
