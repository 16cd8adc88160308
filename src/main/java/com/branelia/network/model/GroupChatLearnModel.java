/*
 * Chat message for a learning group: sender profile, creation time, VIP data, finished versus
 * total counts, and a list of child entries. The content string holds JSON that getStoryModel
 * parses into an HDStoryModel on the first call and then reuses.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;
import com.cyrerex.lib.http.GsonHelper;

import java.util.ArrayList;

/**
 * 学习派的群聊天模型
 */
public class GroupChatLearnModel extends GyBaseModel {
    /**
     * 子消息id
     */
    @SerializedName("messageid")
    public long messageid;

    @SerializedName("smallcontent")
    public String smallcontent;

    /**
     * 具体的内容
     */
    @SerializedName("content")
    public String content;

    /**
     * 动画类型，3为标记的语音作品，1为故事动画
     */
    @SerializedName("type")
    public int type;


    /**
     * 发消息的VIP等级
     */
    @SerializedName("viplevel")
    public int viplevel;

    /**
     * 发消息的名字
     */
    @SerializedName("fromname")
    public String fromname;

    /**
     * 发消息的MemberID
     */
    @SerializedName("fromchildrenid")
    public long fromchildrenid;

    /**
     * 发消息的头像
     */
    @SerializedName("fromphoto")
    public String fromphoto;

    /**
     * 消息创建的时间
     */
    @SerializedName("createtime")
    public String createtime;

    /**
     * 性别
     */
    @SerializedName("sex")
    public String sex;
    /**
     * VIP 到期时间
     */
    @SerializedName("payendtime")
    public String payendtime;

    /**
     * 总计人数
     */
    @SerializedName("totalcount")
    public int totalcount;

    /**
     * 完成人数
     */
    @SerializedName("finishcount")
    public int finishcount;

    /**
     * 老师设置执行的动画
     */
    @SerializedName("childrenlist")
    public ArrayList<HDChildrenModel> childrenlist;

    /**
     * Cache for getStoryModel; it stays null until a parse yields a non-null result.
     */
    private HDStoryModel mStoryModel;

    public HDStoryModel getStoryModel(){
        // A null parse result, for example from null content, leaves the cache empty, so the next
        // call parses again. Malformed content makes Gson throw instead of returning.
        if(mStoryModel == null){
            mStoryModel = GsonHelper.getGson().fromJson(content,HDStoryModel.class);
        }
        return mStoryModel;
    }


}
