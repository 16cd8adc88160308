package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈列表<br/>
 */
public class FeedbackModel extends GyBaseModel {

    /**
     * 评论
     */
    @SerializedName("comment")
    public String comment;

    /**
     * 回复
     */
    @SerializedName("reply")
    public String reply;

    /**
     * 回复状态
     */
    public int status;

    /**
     * 评论ID
     */
    @SerializedName("commentid")
    public String commentId;

    /**
     * 用户ID
     */
    public String userId;

    /**
     * 用户头像
     */
    @SerializedName("sysphoto")
    public String userAvatar;
}
