/*
 * Single HDBuybookOrderModel parsed from the data object; it is null when absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDBuybookOrderModel;
import com.google.gson.annotations.SerializedName;

public class HDBuybookOrderResponse extends GyBaseResponse
{
    @SerializedName("data")
    public HDBuybookOrderModel hdBuybookOrderModel;
}
