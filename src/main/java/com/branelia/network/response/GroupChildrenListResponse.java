/*
 * Group member page: one RoleModel from childrenrole, plus the childrenlist array as
 * HDChildrenModel entries, the same list key that ChildInviteListResponse reads.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.RoleModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupChildrenListResponse extends GyBaseResponse
{
    @SerializedName("childrenrole")
    public RoleModel childrenrole;
    
    @SerializedName("childrenlist")
    public ArrayList<HDChildrenModel> childrenlist;
}
