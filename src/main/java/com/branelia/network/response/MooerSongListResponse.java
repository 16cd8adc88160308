/*
 * Holds a song list response (songs, recommendations, a MooerSheetModel base info and a total). It
 * exposes sheetId as the item id required by GyObjectDbManger.GyDatabaseItemId.
 */
package com.branelia.network.response;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerSongListResponse extends GyBaseResponse implements GyObjectDbManger.GyDatabaseItemId{

    @SerializedName("totalcount")
    public int totalcount;

    @SerializedName("baseinfo")
    public MooerSheetModel baseinfo;

    @SerializedName(value = "songlist")
    public ArrayList<MooerSongModel> list;

    @SerializedName(value = "recommendlist")
    public ArrayList<MooerSongModel> recommendlist;

    /**
     * Not annotated, so Gson fills it only from a sheetId key. Otherwise it keeps the empty
     * default until the caller assigns a value.
     */
    public String sheetId = "";

    @Override
    public String getItemId() {
        return sheetId;
    }
}
