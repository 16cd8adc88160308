/*
 * Holds the MouldboardModel entries that Gson reads from the contList key.
 */
package com.branelia.network.response;

import com.branelia.network.model.MouldboardModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MouldboardResponse extends GyBaseResponse{
    @SerializedName("contList")
    public ArrayList<MouldboardModel> mouldboardModels;
}
