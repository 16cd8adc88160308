/*
 * Result of adding a star: growCount, also accepted as growcount, and totalCount, both 0 when
 * absent.
 */
package com.branelia.network.response;

import com.google.gson.annotations.SerializedName;

public class AddStarResponse extends GyBaseResponse
{
    @SerializedName(alternate = "growcount", value = "growCount")
    public int growCount;

    @SerializedName("totalCount")
    public int totalCount;
}
