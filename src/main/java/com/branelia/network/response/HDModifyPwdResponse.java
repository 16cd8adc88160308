/*
 * Gson reads the token value of the reply into a string field.
 */
package com.branelia.network.response;

import com.google.gson.annotations.SerializedName;

public class HDModifyPwdResponse extends GyBaseResponse {

    @SerializedName("token")
    public String token;
}
