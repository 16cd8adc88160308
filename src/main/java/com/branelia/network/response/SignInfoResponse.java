/*
 * Wraps one SignInfoModel, which Gson reads from the info key.
 */
package com.branelia.network.response;

import com.branelia.network.model.SignInfoModel;
import com.google.gson.annotations.SerializedName;

public class SignInfoResponse extends GyBaseResponse{

    @SerializedName("info")
    public SignInfoModel signInfo;
}
