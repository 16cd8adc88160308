/*
 * Gson reads a stuinfo user, a separate children list and an optional WeChat name and avatar;
 * processData copies the list onto the user and sets the WeChat values only when they are
 * non-empty.
 */
package com.branelia.network.response;

import android.text.TextUtils;

import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.HDUserModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDUserResponse extends GyBaseResponse {

    @SerializedName(("stuinfo"))
    public HDUserModel user;

    @SerializedName("childrenlist")
    public ArrayList<HDChildrenModel> childrenList;

    @SerializedName("nickname")
    private String weChatNickName;//微信昵称

    @SerializedName("headurl")
    private String weChatAvatar;//微信头像

    @SerializedName("back")
    public int newFeedBack;//0 没有 1有新的反馈

    @Override
    public void processData() {
        if (user != null) {
            // Assigned even when childrenList is null, which replaces any list the user model had.
            user.childrenList = childrenList;
        }
        // Empty strings are skipped, so a blank value in the reply leaves what the user model
        // already holds.
        if(user != null && !TextUtils.isEmpty(weChatNickName)){
            user.setWeChatNickName(weChatNickName);
        }
        if(user != null && !TextUtils.isEmpty(weChatAvatar)){
            user.setWeChatAvatar(weChatAvatar);
        }

    }
}
