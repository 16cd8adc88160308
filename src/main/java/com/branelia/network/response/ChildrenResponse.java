/*
 * Single HDChildrenModel parsed from the childreninfo object.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.google.gson.annotations.SerializedName;

public class ChildrenResponse extends GyBaseResponse
{
    @SerializedName("childreninfo")
    public HDChildrenModel hdChildrenModel;
}
