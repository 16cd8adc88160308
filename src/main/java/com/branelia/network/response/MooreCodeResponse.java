/*
 * Wraps the single MooreData object that Gson reads from the data key.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooreData;
import com.google.gson.annotations.SerializedName;

public class MooreCodeResponse extends GyBaseResponse {

    @SerializedName("data")
    public MooreData data;
}
