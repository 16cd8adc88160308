/*
 * Children list parsed from the visitedlist key into HDChildrenModel entries.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChildVistorListResponse extends GyBaseResponse
{
    @SerializedName("visitedlist")
    public ArrayList<HDChildrenModel> list;
}
