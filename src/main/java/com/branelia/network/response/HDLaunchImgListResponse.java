/*
 * Launch image list read from data; getItemId returns the fixed home_launch, so every instance
 * reports the same id, unlike AdvertListResponse, whose id is set per instance.
 */
package com.branelia.network.response;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;
import com.branelia.network.model.HDLaunchImgModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDLaunchImgListResponse extends GyBaseResponse implements GyDatabaseItemId
{
    @Override
    public String getItemId()
    {
        return "home_launch";
    }

    @SerializedName("data")
    public ArrayList<HDLaunchImgModel> data;
}
