/*
 * Children list parsed from the focusedlist key, which differs from the focuslist key read by
 * ChildAttionListResponse only by its ending.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChildFunsListResponse extends GyBaseResponse
{
    @SerializedName("focusedlist")
    public ArrayList<HDChildrenModel> list;
}
