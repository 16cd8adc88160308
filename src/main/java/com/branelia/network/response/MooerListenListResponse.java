/*
 * Holds a list of MooerListenModel items, read from the key list or from its alternates radiolist
 * and radoilist.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerListenModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerListenListResponse extends GyBaseResponse{

    @SerializedName(alternate = {"radiolist","radoilist"},value = "list")
    public ArrayList<MooerListenModel> list;
}
