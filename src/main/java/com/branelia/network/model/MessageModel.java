/*
 * One message entry read from JSON: ids, sender avatar, text, role, type, logo, time and star
 * count. Three helpers test the role code.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 家信息询model
 */
public class MessageModel extends GyBaseModel {

    @SerializedName("messageid")
    public long messageId;

    @SerializedName("userid")
    public long userId;

    @SerializedName("photo")
    public String userAvatar; //头像

    public String content;  //信息内容

    public int role;  //老师、家长等

    public int type;

    @SerializedName("degreelogo")
    public String degreeLogo;

    @SerializedName("createtime")
    public String createTime;

    @SerializedName("starnum")
    public int starNum;

    /**
     * Role code 1 means the entry is the user's own; codes 2 and 3 are tested below.
     */
    public boolean isMine(){
        return this.role == 1;
    }

    public boolean isTeacher(){
        return this.role == 2;
    }

    /**
     * A role outside 1 to 3 makes all three helpers return false.
     */
    public boolean isManager(){
        return this.role == 3;
    }
}
