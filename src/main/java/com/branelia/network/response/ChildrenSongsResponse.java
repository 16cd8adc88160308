/*
 * Two song lists come from one payload: moerlist fills songs and commendlist fills commonSongs,
 * and each is null on its own when its key is absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDSongModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChildrenSongsResponse extends GyBaseResponse
{
    @SerializedName("moerlist")
    public ArrayList<HDSongModel> songs;
    @SerializedName("commendlist")
    public ArrayList<HDSongModel> commonSongs;
}
