/*
 * Gson reads the mixvideoId string and the medalObj medal model of the upload reply into two
 * fields.
 */
package com.branelia.network.response;

import com.branelia.network.model.MedalModel;
import com.google.gson.annotations.SerializedName;

public class HDUploadMyMp4Response extends GyBaseResponse {

    @SerializedName("mixvideoId")
    public String videoId;

    @SerializedName("medalObj")
    public MedalModel sicenceMedal;
}
