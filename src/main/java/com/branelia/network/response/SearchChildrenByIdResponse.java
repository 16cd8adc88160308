/*
 * Wraps one HDChildrenModel read from the childreninfo key. It is null if that key is absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.google.gson.annotations.SerializedName;

public class SearchChildrenByIdResponse extends GyBaseResponse{

    @SerializedName("childreninfo")
    public HDChildrenModel childreninfo;
}
