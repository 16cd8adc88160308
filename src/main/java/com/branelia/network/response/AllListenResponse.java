/*
 * Parses the radoifiletecher array into ListenModel entries in allListenList; the list stays null
 * when the key is absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.ListenModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 所有听力课
 */

public class AllListenResponse extends GyBaseResponse
{
    @SerializedName("radoifiletecher")
    public ArrayList<ListenModel> allListenList;
}
