/*
 * Holds the SceneFinishInfoModel entries that Gson reads from the studentlist key.
 */
package com.branelia.network.response;

import com.branelia.network.model.SceneFinishInfoModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SceneFinishInfoResponse extends GyBaseResponse{

    @SerializedName("studentlist")
    public ArrayList<SceneFinishInfoModel> studentList;
}
