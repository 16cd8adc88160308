/*
 * Holds the MedalListModel groups that Gson reads from the medallist key.
 */
package com.branelia.network.response;

import com.branelia.network.model.MedalListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyMedalResponse extends GyBaseResponse{

    @SerializedName("medallist")
    public ArrayList<MedalListModel> medalListModels;

}
