/*
 * Holds a video path, a MedalModel from medalObj, and a video id read from mixvideoId.
 */
package com.branelia.network.response;

import com.branelia.network.model.MedalModel;
import com.google.gson.annotations.SerializedName;

public class ShareVideoResponse extends GyBaseResponse{


    @SerializedName("videoPath")
    public String videoPath;

    @SerializedName("medalObj")
    public MedalModel sicenceMedal;

    @SerializedName("mixvideoId")
    public String videoId;
}
