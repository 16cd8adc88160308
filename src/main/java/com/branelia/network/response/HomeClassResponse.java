/*
 * Gson reads a home reply: level map models under data, focus status and texts, a groupCount
 * object, invite info, a group purchase string and two int flags. Int fields stay 0 and objects
 * stay null when their keys are absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.GrowStarModel;
import com.branelia.network.model.LevelMapModel;
import com.branelia.network.model.MyInviterInfoModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeClassResponse extends GyBaseResponse {

    @SerializedName("data")
    public ArrayList<LevelMapModel> levelMapModels;
    @SerializedName("focusStatus")
    public int focusStatus;
    @SerializedName("focusContent")
    public String focusContent;
    @SerializedName("focusRemarks")
    public String focusRemarks;
    /**
     * The JSON key groupCount maps to an object model, not a number.
     */
    @SerializedName("groupCount")
    public GrowStarModel mGrowStarModel;
    @SerializedName("inviteinfo")
    public MyInviterInfoModel inviterModel;
    @SerializedName("groupPurchase")
    public String groupPurchase;
    @SerializedName("fishStatus")
    public int fishStatus;
    @SerializedName("redShow")
    public int redShow;
}
