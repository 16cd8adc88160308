package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 快递省份地址
 * 
 * 
 */
public class ExpressAddressModel extends GyBaseModel{
    /**
     * 省
     */
    @SerializedName("province")
    public String province;
    
    /**
     * 市
     */
    @SerializedName("city")
    public String city;
    
    /**
     * 区
     */
    @SerializedName("district")
    public String district;
}
