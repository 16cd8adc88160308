/*
 * Holds one scene list item read from JSON, including fields used for homework and class reports.
 * Helpers format its duration as mm:ss, pick and format a date, and set the collected flag as an
 * int. isNew and downloaded have no SerializedName and start as false. StudySceneRecordModel
 * extends this class to group study records by scene.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.util.DateUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 场景列表Item
 */
public class SceneModel extends GyBaseModel {
    @SerializedName("isinclude")
    public int sceneAdded;       // 场景是否添加

    @SerializedName("iscollection")
    public int isCollected;     // 是否收藏

    @SerializedName("sceneid")
    public long sceneId;        // 场景id

    @SerializedName("level")
    public int sceneLevel;    // 星级

    /**
     * Category, medal, type and status are plain ints, so the meaning of each value comes only
     * from the notes beside them.
     */
    @SerializedName("category")
    public int sceneCategory;        // 场景类别

    @SerializedName("medal")
    public int sceneMedal;        // 奖牌类别

    @SerializedName("type")
    public int sceneType;        // 场景是否是中文  0 中文场景   1英文场景

    @SerializedName("title")
    public String sceneTitle;    // 场景标题

    @SerializedName("duration")
    public int duration;    // 时长

    @SerializedName("addtime")
    public String addTime;    // 添加时间

    @SerializedName("coverpath")
    public String coverPath; // 场景封面链接

    @SerializedName("status")
    public int sceneStatus;  // 场景状态（是否完成）

    @SerializedName("averagescore")
    public float averageScore; // 平均成绩

    @SerializedName("hotnum")
    public int sceneHot;      // 热度 圈圈数量

    @SerializedName("content")
    public String sceneDescription; // 描述

    @SerializedName("totalnum")
    public int sceneTotal;    // 场景总进度

    @SerializedName("stutotalnum")
    public int studentTotal;    // 班级场景总量 班级报表使用

    @SerializedName("finishnum")
    public int finishNum;    // 完成次数

    @SerializedName("finishstatus")
    public int finishStatus; // 作业完成状态 0未完成；1已完成

    @SerializedName("createtime")
    public String creatTime; // 作业创建时间

    @SerializedName("isdelete")
    public int isHomeworkDelete; // 是否被删除 0 未删除 1 已删除

    @SerializedName("exreadurl")
    public String extensiveVideoUrl; // 泛读视频Url


    @SerializedName("exreadsize")
    public long extensiveVideoSize; // 泛读视频文件大小

    /**
     * Starts false regardless of the JSON, unless a key named isNew is present.
     */
    public boolean isNew = false;

    public boolean downloaded;

    /**
     * Splits duration, in seconds, into minutes and seconds and pads each with a leading zero
     * below 10. So 125 gives 02:05 and 59 gives 00:59. Minutes have no cap, so 6000 gives 100:00.
     */
    public String getDuration() {
        String time_result;
        try {
            /**
             * 分 ：秒
             */
            int minute = 0;
            int second = 0;
            minute = duration / 60;
            second = duration % 60;
            StringBuffer buffer = new StringBuffer();
            if (minute < 10) {
                buffer.append("0");
            }
            buffer.append(minute + "");
            buffer.append(":");
            if (second < 10) {
                buffer.append("0");
            }
            buffer.append(second + "");
            time_result = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            time_result = String.valueOf(duration);
        }

        return time_result;
    }

    /**
     * Prefers creatTime, the homework creation time, converted to yyyy.MM.dd. It falls back to
     * addTime, and returns an empty string when both are null or empty.
     */
    public String getHomeworkCreatTime() {
        String timeStr = "";
        if (!TextUtils.isEmpty(creatTime)) {
            timeStr = DateUtils.convertDateFormat(creatTime, "yyyy.MM.dd");
        } else if (!TextUtils.isEmpty(addTime)) {
            // An addTime that contains a dot is returned as it stands, without going through
            // DateUtils; any other addTime is converted to yyyy.MM.dd.
            if (addTime.indexOf(".") != -1) {
                timeStr = addTime;
            } else {
                timeStr = DateUtils.convertDateFormat(addTime, "yyyy.MM.dd");
            }
        }
        return timeStr;
    }

    /**
     * Stores true as 1 and false as 0, the int form that the iscollection key uses.
     */
    public void setIsCollect(boolean isC) {
        isCollected = isC ? 1 : 0;
    }
}
