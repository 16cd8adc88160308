/*
 * Gson reads newcount; if the key is absent the int stays 0.
 */
package com.branelia.network.response;

import com.google.gson.annotations.SerializedName;

public class HDMsgCountResponse extends GyBaseResponse {

    @SerializedName("newcount")
    public int newcount;
}
