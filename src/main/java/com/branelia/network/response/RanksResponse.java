/*
 * Holds RankModel entries from studentlist plus a single RankModel from myrank, both parsed by
 * Gson.
 */
package com.branelia.network.response;

import com.branelia.network.model.RankModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RanksResponse extends GyBaseResponse{

    @SerializedName("studentlist")
    public ArrayList<RankModel> ranks;

    @SerializedName("myrank")
    public RankModel myRank;
}
