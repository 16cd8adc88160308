/*
 * Gson reads the stuinfo object into a student info model named user.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDStuInfoModel;
import com.google.gson.annotations.SerializedName;

public class HDStuInfoResponse extends GyBaseResponse {

    @SerializedName("stuinfo")
    public HDStuInfoModel user;
}
