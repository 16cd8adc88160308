/*
 * Group entry that combines group details (id, name, photo, description, creation time) with one
 * message's type, content, sender and time. Like the message models, it parses content into a
 * story or a work object when first asked and caches each result separately.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;
import com.cyrerex.lib.http.GsonHelper;

/**
 * 群消息列
 */
public class GroupModel extends GyBaseModel {
    /**
     * 子消息id
     */
    @SerializedName("messageid")
    public long messageid;


    /**
     * 群Id
     */
    @SerializedName("groupid")
    public long groupId;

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
     * 群创建时间
     */
    @SerializedName("groupcreatetime")
    public String groupcreatetime;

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
     * 消息创建的时间
     */
    @SerializedName("createtime")
    public String createtime;

    /**
     * 发消息的MemberID
     */
    @SerializedName("fromchildrenid")
    public long fromchildrenid;

    /**
     * 发消息的名字
     */
    @SerializedName("fromname")
    public String fromname;

    /**
     * 发消息的头像
     */
    @SerializedName("fromphoto")
    public String fromphoto;

    /**
     * Unannotated, so it is filled only from a JSON key named "bmPath" or by direct assignment;
     * nothing in this class reads it.
     */
    public String bmPath;

    private HDStoryModel mStoryModel;

    public HDStoryModel getStoryModel(){
        // Parsed once and reused after that. A null result leaves the cache empty so the parse
        // repeats, and malformed content makes Gson throw.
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
        // Uses its own cache, separate from mStoryModel, so the same content can be held in both
        // shapes at once.
        if(worksModel == null) {
            worksModel = GsonHelper.getGson().fromJson(content, WorksModel.class);
        }
        return worksModel;
    }
}
