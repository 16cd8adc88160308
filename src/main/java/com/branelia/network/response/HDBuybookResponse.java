/*
 * Single HDBuybookModel parsed from the data object.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDBuybookModel;
import com.google.gson.annotations.SerializedName;

public class HDBuybookResponse extends GyBaseResponse
{
    @SerializedName("data")
    public HDBuybookModel hdBuybookModel;
}
