/*
 * The same message list shape can arrive under either messagelist or data, and getMsg returns
 * whichever one the reply used.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDMsgModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDMsgResponse extends GyBaseResponse {

    @SerializedName("messagelist")
    private ArrayList<HDMsgModel> hdMsgModels;

    @SerializedName("data")
    private ArrayList<HDMsgModel> communityMsgModels;

    public ArrayList<HDMsgModel> getMsg(){
        // messagelist wins when both are present; if neither came, the result is null.
        if(hdMsgModels!=null){
            return hdMsgModels;
        }

        return communityMsgModels;
    }

}
