/*
 * Holds the MooerListenMusicModel items that Gson reads from musiclist. The list is null if that
 * key is absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerListenMusicModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerListenMusicListResponse extends GyBaseResponse{

    @SerializedName(value = "musiclist")
    public ArrayList<MooerListenMusicModel> list;
}
