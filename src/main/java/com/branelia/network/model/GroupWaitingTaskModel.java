package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 待办动画列表
 */

public class GroupWaitingTaskModel extends GyBaseModel {
    /**
     * 子消息id
     */
    @SerializedName("sysid")
    public long sysid;

    /**
     * 群Id
     */
    @SerializedName("groupid")
    public long groupid;

    /**
     * 群名称
     */
    @SerializedName("groupname")
    public String groupname;

    /**
     * 群头像
     */
    @SerializedName("groupphoto")
    public String groupphoto;

    /**
     * 群内容
     */
    @SerializedName("groupcontent")
    public String groupcontent;


    /**
     * 子消息id
     */
    @SerializedName("childrenid")
    public long childrenid;

    /**
     * 发消息的名字
     */
    @SerializedName("childrenname")
    public String childrenname;

    /**
     * 发消息的头像
     */
    @SerializedName("childrenphoto")
    public String childrenphoto;

    /**
     * 性别
     */
    @SerializedName("sex")
    public String sex;

    /**
     * 消息创建的时间
     */
    @SerializedName("createtime")
    public String createtime;

    /**
     * VIP 到期时间
     */
    @SerializedName("payendtime")
    public String payendtime;

    /**
     * 发消息的VIP等级
     */
    @SerializedName("viplevel")
    public int viplevel;

    /**
     * 动画类型，3为标记的语音作品，1为故事动画
     */
    @SerializedName("type")
    public int type;
    /**
     * 具体的内容
     */
    @SerializedName("content")
    public String content;

}
