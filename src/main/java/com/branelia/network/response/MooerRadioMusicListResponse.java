/*
 * Holds the MooerRadioMusicModel items that Gson reads from the musiclist key of the response.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerRadioMusicModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerRadioMusicListResponse extends GyBaseResponse{

    @SerializedName(value = "musiclist")
    public ArrayList<MooerRadioMusicModel> list;
}
