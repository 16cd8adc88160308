/*
 * Wraps a single AnnounceModel parsed from the announce key, left null when that key is absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.AnnounceModel;
import com.google.gson.annotations.SerializedName;

public class AnnounceResponse extends GyBaseResponse
{
    @SerializedName("announce")
    public AnnounceModel announcementInfo;
}
