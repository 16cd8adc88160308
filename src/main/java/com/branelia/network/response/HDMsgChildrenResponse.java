/*
 * Gson fills one parent message and a list of child messages from the parent and children keys;
 * either is null when absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDMsgModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDMsgChildrenResponse extends GyBaseResponse {

    @SerializedName("parent")
    public HDMsgModel hdMsgModel;

    @SerializedName("children")
    public ArrayList<HDMsgModel> hdMsgModels;
}
