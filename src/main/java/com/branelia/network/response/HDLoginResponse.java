/*
 * Gson fills a baseinfo user and a separate childrenlist, and processData then attaches that list
 * to the user object.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.HDUserModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDLoginResponse extends GyBaseResponse {

    @SerializedName("baseinfo")
    public HDUserModel user;

    @SerializedName("childrenlist")
    public ArrayList<HDChildrenModel> childrenList;

    @Override
    public void processData() {
        // With no baseinfo in the reply, the children list stays only on this response.
        if (user != null) {
            user.childrenList = childrenList;
        }
    }
}
