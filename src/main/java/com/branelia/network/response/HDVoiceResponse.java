/*
 * Gson reads the voicelist array into a list of voice models, which is null if the key is missing.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDVoiceModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDVoiceResponse extends GyBaseResponse {

    @SerializedName("voicelist")
    public ArrayList<HDVoiceModel> hdVoiceModels;
}
