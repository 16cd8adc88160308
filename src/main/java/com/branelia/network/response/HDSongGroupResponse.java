/*
 * Gson reads the moerlist array into song group models; the list is null when absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDSongGroupModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDSongGroupResponse extends GyBaseResponse {

    @SerializedName("moerlist")
    public ArrayList<HDSongGroupModel> songGroups;
}
