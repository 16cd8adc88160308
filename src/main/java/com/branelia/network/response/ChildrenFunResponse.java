/*
 * List of ChildrenFunModel entries taken from the generic data key.
 */
package com.branelia.network.response;

import com.branelia.network.model.ChildrenFunModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChildrenFunResponse extends GyBaseResponse
{
    @SerializedName("data")
    public ArrayList<ChildrenFunModel> childrenFunList;
}
