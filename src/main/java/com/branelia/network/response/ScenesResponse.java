/*
 * Holds the HDSceneInfoModel entries that Gson reads from the scenelist key.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDSceneInfoModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScenesResponse extends GyBaseResponse{

    @SerializedName("scenelist")
    public ArrayList<HDSceneInfoModel> scenes;
}
