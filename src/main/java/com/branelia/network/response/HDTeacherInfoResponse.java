/*
 * Gson reads the teacherinfo object into one teacher info model, which is null when the key is
 * absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDTeacherInfoModel;
import com.google.gson.annotations.SerializedName;

public class HDTeacherInfoResponse extends GyBaseResponse {

    @SerializedName("teacherinfo")
    public HDTeacherInfoModel teacherInfo;
}
