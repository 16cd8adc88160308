/*
 * Gson reads the stuinfo object into a student info model field.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDStuInfoModel;
import com.google.gson.annotations.SerializedName;

public class HDUserInfoResponse extends GyBaseResponse {

    @SerializedName("stuinfo")
    public HDStuInfoModel hdStuInfoModel;
}
