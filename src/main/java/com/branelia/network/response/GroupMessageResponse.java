/*
 * Group message page: childrenrole gives one RoleModel and messagelist gives GroupMessageModel
 * entries; ChildMessageRespose also reads messagelist, but into a different element type.
 */
package com.branelia.network.response;

import com.branelia.network.model.GroupMessageModel;
import com.branelia.network.model.RoleModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupMessageResponse extends GyBaseResponse
{
    @SerializedName("childrenrole")
    public RoleModel childrenrole;
    
    @SerializedName("messagelist")
    public ArrayList<GroupMessageModel> messagelist;
}
