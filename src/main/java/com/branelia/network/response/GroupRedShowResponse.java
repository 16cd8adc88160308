/*
 * Carries one redShow integer, which reads as 0 when the key is absent.
 */
package com.branelia.network.response;

import com.google.gson.annotations.SerializedName;

public class GroupRedShowResponse extends GyBaseResponse{

	@SerializedName("redShow")
    public int redShow;
}
