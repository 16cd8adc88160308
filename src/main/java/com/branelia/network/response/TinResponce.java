/*
 * Holds the TinModel entries that Gson reads from the announcementlist key.
 */
package com.branelia.network.response;

import com.branelia.network.model.TinModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TinResponce extends GyBaseResponse{
    @SerializedName("announcementlist")
    public ArrayList<TinModel> announcementlist;
}
