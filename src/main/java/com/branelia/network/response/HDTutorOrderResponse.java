/*
 * Gson reads the data object of the reply into one tutor order model.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDTutorOrderModel;
import com.google.gson.annotations.SerializedName;

public class HDTutorOrderResponse extends GyBaseResponse {

    @SerializedName("data")
    public HDTutorOrderModel tutorOrder;
}
