/*
 * Gson reads the image value of the reply into one string field.
 */
package com.branelia.network.response;

import com.google.gson.annotations.SerializedName;

public class HDModifyAvatarResponse extends GyBaseResponse {

    @SerializedName("image")
    public String image;
}
