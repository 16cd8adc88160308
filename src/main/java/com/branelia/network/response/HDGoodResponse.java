/*
 * Goods list read from goods into HDGoodModel entries; it is null when the key is absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDGoodModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDGoodResponse extends GyBaseResponse
{
    @SerializedName("goods")
    public ArrayList<HDGoodModel> hdGoodModels;
}
