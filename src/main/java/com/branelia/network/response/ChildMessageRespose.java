/*
 * Message page with two counters, criticcount and praisecount, which read as 0 when missing, and a
 * message list accepted under messagelist or data.
 */
package com.branelia.network.response;

import com.branelia.network.model.ChildMessageModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChildMessageRespose extends GyBaseResponse
{
    @SerializedName("criticcount")
    public int criticcount;

    @SerializedName("praisecount")
    public int praisecount;

    @SerializedName(alternate = "data", value = "messagelist")
    public ArrayList<ChildMessageModel> childMessageList;
}
