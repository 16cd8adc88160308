/*
 * Gson reads the data object into one video call user model named user.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDVideoCallUserModel;
import com.google.gson.annotations.SerializedName;

public class HDVideoCallUserResponse extends GyBaseResponse {

    @SerializedName("data")
    public HDVideoCallUserModel user;
}
