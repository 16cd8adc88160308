/*
 * Gson reads two lists of the same child type, one under childlist and one under newfriendlist;
 * either is null if absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.LearnWeekChildren;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LearnWeekRankResponse extends GyBaseResponse{

    @SerializedName("childlist")
    public ArrayList<LearnWeekChildren> childlist;

    @SerializedName("newfriendlist")
    public ArrayList<LearnWeekChildren> newfriendlist;

}
