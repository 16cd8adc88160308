/*
 * Single HDLaunchImgModel read from the data object, whereas HDLaunchImgListResponse reads data as
 * a list.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDLaunchImgModel;
import com.google.gson.annotations.SerializedName;

public class HDLaunchImgResponse extends GyBaseResponse
{
    @SerializedName("data")
    public HDLaunchImgModel hdLaunchImgModel;
}
