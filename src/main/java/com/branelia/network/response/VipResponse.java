/*
 * Wraps a VipModel, which Gson reads from the result key.
 */
package com.branelia.network.response;

import com.branelia.network.model.VipModel;
import com.google.gson.annotations.SerializedName;

public class VipResponse  extends GyBaseResponse{

    @SerializedName("result")
    public VipModel vip;


}
