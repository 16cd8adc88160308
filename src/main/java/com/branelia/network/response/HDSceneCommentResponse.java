/*
 * Gson reads the scenecommentlist array into a list of scene comment models, which is null when
 * the key is missing.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDSceneCommentModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDSceneCommentResponse extends GyBaseResponse {

    @SerializedName("scenecommentlist")
    public ArrayList<HDSceneCommentModel> hdSceneCommentModels;
}
