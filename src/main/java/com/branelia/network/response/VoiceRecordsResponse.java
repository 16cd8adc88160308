/*
 * Holds the VoiceRecordModel entries that Gson reads from the voicelist key.
 */
package com.branelia.network.response;

import com.branelia.network.model.VoiceRecordModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VoiceRecordsResponse extends GyBaseResponse{

    @SerializedName("voicelist")
    public ArrayList<VoiceRecordModel> voiceRecords;
}
