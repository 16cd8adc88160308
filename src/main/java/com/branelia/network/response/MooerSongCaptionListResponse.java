/*
 * Holds the MooerCaptionModel entries that Gson reads from the zimulist key.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerCaptionModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerSongCaptionListResponse extends GyBaseResponse{

    @SerializedName(value = "zimulist")
    public ArrayList<MooerCaptionModel> list;
}
