/*
 * Gson maps the data object of the reply into one order model.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDMyOrderModel;
import com.google.gson.annotations.SerializedName;

public class HDMyOrderResponse extends GyBaseResponse {

    @SerializedName("data")
    public HDMyOrderModel hdMyOrderModel;
}
