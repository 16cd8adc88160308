/*
 * Single HDChildrenModel read from the inviteinfo object rather than from a list.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.google.gson.annotations.SerializedName;

public class ChildInviteResponse extends GyBaseResponse
{
    @SerializedName("inviteinfo")
    public HDChildrenModel childrenModel;
}
