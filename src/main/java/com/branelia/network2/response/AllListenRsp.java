/*
 * Response carrying the full list of audio items on top of the fields shared through BaseRsp.
 */
package com.branelia.network2.response;

import com.branelia.network.model.ListenModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 所有音频返回模型
 */

public class AllListenRsp extends BaseRsp {
    /**
     * Filled from the JSON key exactly as spelled here; if the key is absent the list stays null
     * rather than empty.
     */
    @SerializedName("radoifiletecher")
    private ArrayList<ListenModel> allListenList;

    public ArrayList<ListenModel> getAllListenList() {
        return allListenList;
    }

    public void setAllListenList(ArrayList<ListenModel> allListenList) {
        this.allListenList = allListenList;
    }

}
