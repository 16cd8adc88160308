/*
 * Holds the SceneSortModel entries that Gson reads from the sortlist key.
 */
package com.branelia.network.response;

import com.branelia.network.model.SceneSortModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SceneSortListResponse extends GyBaseResponse{

    @SerializedName("sortlist")
    public ArrayList<SceneSortModel> sceneSortList;
}
