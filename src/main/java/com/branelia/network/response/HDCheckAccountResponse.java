/*
 * Holds the have integer, which is 0 when the key is missing.
 */
package com.branelia.network.response;

import com.google.gson.annotations.SerializedName;

public class HDCheckAccountResponse extends GyBaseResponse
{
    @SerializedName("have")
    public int have;
}
