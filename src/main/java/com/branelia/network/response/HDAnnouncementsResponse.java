/*
 * Announcement list parsed from noticelist into HDAnnouncementModel entries; it is null when that
 * key is missing.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDAnnouncementModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDAnnouncementsResponse extends GyBaseResponse
{
    @SerializedName("noticelist")
    public ArrayList<HDAnnouncementModel> announcements;
}
