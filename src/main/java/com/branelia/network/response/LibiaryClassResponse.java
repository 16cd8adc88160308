/*
 * Holds the parsed body of a response that lists LibiaryClassModel entries together with group,
 * inviter and follow-status details. Gson fills each field from the JSON key named in its
 * annotation.
 */
package com.branelia.network.response;

import com.branelia.network.model.GrowStarModel;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network.model.MyInviterInfoModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LibiaryClassResponse extends GyBaseResponse{

    @SerializedName("data")
    public     ArrayList<LibiaryClassModel> classModels;

    /**
     * Read from the JSON key groupCount, not from a key that matches the field or type name.
     */
    @SerializedName("groupCount")
    public GrowStarModel mGrowStarModel;

    @SerializedName("inviteinfo")
    public MyInviterInfoModel inviterModel;

    @SerializedName("focusContent")
    public String focusContent;

    @SerializedName("redShow")
    public int redShow;

    @SerializedName("groupPurchase")
    public String groupPurchase;

    //focusStatus：关注赛事状态
    @SerializedName("focusStatus")
    public int focusStatus;

    //focusRemarks 关注赛事弹窗文案
    @SerializedName("focusRemarks")
    public String focusRemarks;
}
