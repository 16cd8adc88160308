/*
 * Address page with a totalcount integer and the addressList array; HDAddressDataResponse embeds
 * this class under its data key.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDUserAddressModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDBookAddressResponse extends GyBaseResponse
{
    @SerializedName("totalcount")
    public int totalCount;

    @SerializedName("addressList")
    public ArrayList<HDUserAddressModel> hdUserAddressModels;
}
