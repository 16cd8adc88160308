/*
 * Holds MooerSongModel entries from musiclist and a MusicBaseInfo from baseinfo, both filled by
 * Gson.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerSongModel;
import com.branelia.network.model.MusicBaseInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MusicResponse extends GyBaseResponse{
    @SerializedName("musiclist")
    public ArrayList<MooerSongModel> musicModels;

    @SerializedName("baseinfo")
    public MusicBaseInfo baseInfo;
}
