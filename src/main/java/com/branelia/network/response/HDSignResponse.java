/*
 * Gson reads money as an int, which is 0 when the key is missing.
 */
package com.branelia.network.response;

import com.google.gson.annotations.SerializedName;

public class HDSignResponse extends GyBaseResponse {

    @SerializedName("money")
    public int money;
}
