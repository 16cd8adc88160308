/*
 * Wraps one PronounceVersionModel, which Gson reads from the proinfo key.
 */
package com.branelia.network.response;

import com.branelia.network.model.PronounceVersionModel;
import com.google.gson.annotations.SerializedName;

public class PronounceInfoResponse extends GyBaseResponse{

    @SerializedName("proinfo")
    public PronounceVersionModel pronounceInfo;
}
