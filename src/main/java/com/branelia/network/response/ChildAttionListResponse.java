/*
 * Children list parsed from the focuslist key; it shares its element type with the other child
 * list responses but reads a different key.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChildAttionListResponse extends GyBaseResponse
{
    @SerializedName("focuslist")
    public ArrayList<HDChildrenModel> list;
}
