/*
 * Two lists of the same HDClassModel type: classlist fills classItems and schoollist fills
 * classList.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDClassModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDClassResponse extends GyBaseResponse
{
    @SerializedName("classlist")
    public ArrayList<HDClassModel> classItems;

    @SerializedName("schoollist")
    public ArrayList<HDClassModel> classList;
}
