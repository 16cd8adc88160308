/*
 * Gson reads the data value into money, held as a string.
 */
package com.branelia.network.response;

import com.google.gson.annotations.SerializedName;

public class HDTutorAccountMoneyResponse extends GyBaseResponse {

    @SerializedName("data")
    public String money;
}
