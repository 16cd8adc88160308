/*
 * Holds scene category groups from data, along with teacher info, a mall URL string, a
 * RecommendSceneGroupModel, a redShow int and a groupPurchase string.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDTeacherInfoModel;
import com.branelia.network.model.RecommendSceneGroupModel;
import com.branelia.network.model.SceneCategoryGroupModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SceneCategoryResponse extends GyBaseResponse{

    @SerializedName("data")
    public ArrayList<SceneCategoryGroupModel> categoryGroupModels;

    @SerializedName("teacherinfo")
    public HDTeacherInfoModel teacherInfo;

    @SerializedName("mallUrl")
    public String mallUrl;

    @SerializedName("recommendSort")
    public RecommendSceneGroupModel recommendSort;

    /**
     * Left at 0 when the JSON has no redShow key, since an int field has no null state.
     */
    @SerializedName("redShow")
    public int redShow;

    @SerializedName("groupPurchase")
    public String groupPurchase;
}
