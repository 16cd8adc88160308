/*
 * Gson reads a scene list, the sortinfo category object, a totalcount number that stays 0 when
 * absent, and a stagelist of story medals.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDStoryMedalModel;
import com.branelia.network.model.HDStoryModel;
import com.branelia.network.model.SceneCategoryModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDSceneListResponse extends GyBaseResponse {

    @SerializedName("scenelist")
    public ArrayList<HDStoryModel> sceneList;

    @SerializedName("sortinfo")
    public SceneCategoryModel sceneCategoryModel;

    @SerializedName("totalcount")
    public int totalCount;

    @SerializedName("stagelist")
    public ArrayList<HDStoryMedalModel> storyMedalModels;
}
