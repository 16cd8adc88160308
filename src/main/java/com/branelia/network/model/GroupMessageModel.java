/*
 * Group chat message whose content string can be read either as a story (HDStoryModel) or as a
 * work (WorksModel). Each view is parsed on its first request and cached in its own field, so both
 * can exist at once for the same content. The model also holds the sender's role, profile and VIP
 * data, plus local playback and read flags that both start at 0.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;
import com.cyrerex.lib.http.GsonHelper;

/**
 * 群聊天：狗蛋同去课程模型
 */
public class GroupMessageModel extends GyBaseModel {

    /**
     * 子消息id
     */
    @SerializedName("messageid")
    public long messageid;


    /**
     * 身份 1:学生;2:老师;3:管理员;
     */
    @SerializedName("role")
    public  int role;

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
     * 音频播放状态
     */
    public int mediaPlayerState = 0;


    /**
     * 是否已读
     */
    private int isRead = 0;
    /**
     * Local read flag, separate from anything in the response; it changes only through setIsRead.
     */
    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }


    private HDStoryModel mStoryModel;

    public HDStoryModel getStoryModel(){
        // Parsed once and reused; later edits to content are not reflected. A null result is not
        // cached, and malformed content makes Gson throw.
        if(mStoryModel == null){
            mStoryModel = GsonHelper.getGson().fromJson(content,HDStoryModel.class);
        }
        return mStoryModel;
    }


    private WorksModel worksModel;

    /**
     * 获取作品Model
     * @return
     */
    public  WorksModel getWorkModel() {
        // This parse is independent of getStoryModel, so calling one does not fill or clear the
        // other's cache.
        if(worksModel == null) {
            worksModel = GsonHelper.getGson().fromJson(content, WorksModel.class);
        }
        return worksModel;
    }
}
