/*
 * Message entry parsed from JSON that also serves as a database item keyed by its messageid. It
 * holds sender and receiver profile fields, read and playback state, and a content string. The
 * content is parsed into a WorksModel on the first request and cached after that. isPrivateMessage
 * reports a private message only when both the sender and receiver ids are real user ids.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;
import com.google.gson.annotations.SerializedName;
import com.cyrerex.lib.http.GsonHelper;

/**
 * 私信列表
 */
public class ChildMessageModel extends GyBaseModel implements GyDatabaseItemId {

    /**
     * 消息类型 1：狗币变动消息 2：课程相关消息 3：作品相关消息
     */
    @SerializedName("type")
    public int type;

    /**
     * 状态(已读、未读 0-未读 1-已读)
     */
    @SerializedName("status")
    public int status;

    /**
     * 子消息id
     */
    @SerializedName("childrenid")
    public long childrenid;

    /**
     * 消息id
     */
    @SerializedName("messageid")
    public int messageid;

    /**
     * 课程名称
     */
    @SerializedName("lessontitle")
    public String lessontitle;

    /**
     * 场景
     */
    @SerializedName("scenetitle")
    public String scenetitle;

    /**
     * 发消息的id
     */
    @SerializedName(value = "fromchildrenid",
            alternate = {"commentuserid"})
    public String fromchildrenid;

    /**
     * 收消息的id
     */
    @SerializedName("tochildrenid")
    public String tochildrenid;

    /**
     * 发消息的VIP等级
     */
    @SerializedName("fromviplevel")
    public int fromviplevel;

    /**
     * 收消息的VIP等级
     */
    @SerializedName("toviplevel")
    public int toviplevel;

    /**
     * 发消息的头像
     */
    @SerializedName("fromphoto")
    public String fromphoto;

    /**
     * 收消息的头像
     */
    @SerializedName("tophoto")
    public String tophoto;

    /**
     * 发消息的名字
     */
    @SerializedName("fromname")
    public String fromname;

    /**
     * 收消息人的名字
     */
    @SerializedName("toname")
    public String toname;


    /**
     * 显示的消息名字
     */
    @SerializedName("name")
    public String name;

    /**
     * 显示的消息头像
     */
    @SerializedName("photo")
    public String photo;


    /**
     * 发消息的VIP到期时间
     */
    @SerializedName("frompayendtime")
    public String frompayendtime;

    /**
     * 收消息的VIP到期时间
     */
    @SerializedName("topayendtime")
    public String topayendtime;

    /**
     * 性别
     */
    @SerializedName("fromsex")
    public String fromsex;

    @SerializedName("tosex")
    public String tosex;


    @SerializedName("sex")
    public String sex;


    /**
     * VIP 等级
     */
    @SerializedName("viplevel")
    public int viplevel;

    /**
     * 消息创建的时间
     */
    @SerializedName("createtime")
    public String createtime;

    /**
     * 具体的摘要
     */
    @SerializedName("smallcontent")
    public String smallcontent;

    /**
     * 具体的内容
     */
    @SerializedName(value ="content",
            alternate = {"comment"})
    public String content;

    /**
     * VIP 到期时间
     */
    @SerializedName("payendtime")
    public String payendtime;

    /**
     * 含声音的视频Id
     */
    @SerializedName("mixvideoId")
    public String mixvideoId;

    /**
     * Cache for getWorkModel. It stays null until the first call, and it stays null afterwards if
     * the parse itself yields null.
     */
    private WorksModel worksModel;


    /**
     * 音频播放状态
     */
    public int mediaPlayerState = 0;

    /**
     * 是否已读
     */
    private int isRead = 0;
    /**
     * Local read flag, separate from the JSON status field; it starts at 0 and changes only
     * through setIsRead.
     */
    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }


    /**
     * The database key is messageid as a string, so 42 becomes "42". childrenid plays no part, so
     * two entries with the same messageid share one key.
     */
    @Override
    public String getItemId() {
        return messageid+"";
    }


    /**
     * 获取作品Model
     * @return
     */
    public  WorksModel getWorkModel() {
        // Content is parsed only once, so later changes to content are not reflected. A null parse
        // result is not cached, so the parse runs again on the next call. Malformed JSON makes
        // Gson throw.
        if(worksModel == null) {
            worksModel = GsonHelper.getGson().fromJson(content, WorksModel.class);
        }
        return worksModel;
    }

    /**
     * 是否是私信
     * @return
     */
    public boolean isPrivateMessage(){
        // Both ends must pass isUserid. A message with tochildrenid "0", for example, is not
        // treated as private.
        return isUserid(fromchildrenid)&&isUserid(tochildrenid);
    }

    /**
     * A valid id is non-empty and not the literal "0". null, "" and "0" all give false, while "00"
     * passes.
     */
    public static boolean isUserid(String fromOrTo){
        return !TextUtils.isEmpty(fromOrTo)&&!fromOrTo.equals("0");
    }
}
