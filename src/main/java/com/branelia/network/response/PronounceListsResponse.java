/*
 * Holds the PronounceListModel entries that Gson reads from the sortlist key.
 */
package com.branelia.network.response;

import com.branelia.network.model.PronounceListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PronounceListsResponse extends GyBaseResponse{
    @SerializedName("sortlist")
    public ArrayList<PronounceListModel> sortList;
}
