/*
 * Group homework page: childrenrole is parsed as one RoleModel and homeworklist as a list of
 * GroupChatLearnModel; the other group responses read the same role key.
 */
package com.branelia.network.response;

import com.branelia.network.model.GroupChatLearnModel;
import com.branelia.network.model.RoleModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupChatLearnResponse extends GyBaseResponse
{
    @SerializedName("childrenrole")
    public RoleModel childrenrole;
    
    @SerializedName("homeworklist")
    public ArrayList<GroupChatLearnModel> homeworklist;
}
