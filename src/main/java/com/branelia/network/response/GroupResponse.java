/*
 * Group list from grouplist, plus a syscount counter that defaults to 0 when missing.
 */
package com.branelia.network.response;

import com.branelia.network.model.GroupModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupResponse extends GyBaseResponse
{
    @SerializedName("grouplist")
    public ArrayList<GroupModel> groupModels;

    @SerializedName("syscount")
    public int syscount;
}
