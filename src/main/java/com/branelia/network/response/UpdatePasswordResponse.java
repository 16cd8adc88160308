/*
 * Wraps the token string that Gson reads from the token key.
 */
package com.branelia.network.response;

import com.google.gson.annotations.SerializedName;

public class UpdatePasswordResponse extends GyBaseResponse{
    @SerializedName("token")
    public String token;
}
