/*
 * Waiting-task list parsed from syslist into GroupWaitingTaskModel entries; it is null when the
 * key is absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.GroupWaitingTaskModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupWaitingTaskResponse extends GyBaseResponse
{
    @SerializedName("syslist")
    public ArrayList<GroupWaitingTaskModel> syslist;
}
