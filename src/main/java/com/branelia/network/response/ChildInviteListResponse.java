/*
 * Children list read from the childrenlist key into HDChildrenModel entries; it is null when the
 * key is missing.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChildInviteListResponse extends GyBaseResponse
{
    @SerializedName("childrenlist")
    public ArrayList<HDChildrenModel> list;
}
