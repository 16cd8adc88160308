/*
 * Outcome of a gift exchange: type and num integers, both 0 when absent, and a message key
 * separate from the base class's errorMsg or msg text.
 */
package com.branelia.network.response;

import com.google.gson.annotations.SerializedName;

public class GiftExchangeResponse extends GyBaseResponse
{
    @SerializedName("type")
    public int type;

    @SerializedName("num")
    public int num;

    @SerializedName("message")
    public String message;
}
