/*
 * Holds one student's finish record for a scene as read from JSON and formats it for display.
 * completeTime is private and can only be read through getTime, which converts it to the
 * yyyy.MM.dd pattern. isComplete turns the int status into a boolean.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.util.DateUtils;
import com.google.gson.annotations.SerializedName;

public class SceneFinishInfoModel extends GyBaseModel {
    /**
     * 描述：学生id
     */
    @SerializedName("studentid")
    public long userId;

    /**
     * 描述：学生姓名
     */
    @SerializedName("studentname")
    public String userName;

    /**
     * 描述：学生头像
     */
    @SerializedName("photo")
    public String userAvatar;

    /**
     * 描述：完成时间
     * 格式：yyyy-MM-dd HH:mm:ss
     */
    @SerializedName("finishtime")
    private String completeTime;

    /**
     * 描述：成绩
     */
    @SerializedName("score")
    public float score;

    /**
     * 描述：完成状态
     * 0: 未完成  1 完成
     */
    @SerializedName("status")
    public int status;

    /**
     * Returns an empty string when completeTime is null or empty. Otherwise it returns whatever
     * DateUtils.convertDateFormat gives for the yyyy.MM.dd pattern.
     */
    public String getTime() {
        String time = "";
        if (!TextUtils.isEmpty(completeTime)) {
            time = DateUtils.convertDateFormat(completeTime, "yyyy.MM.dd");
        }
        return time;
    }

    /**
     * 是否已经完成场景
     *
     * @return true 已经完成
     */
    public boolean isComplete() {
        // Only status 1 counts as complete; 0 or any other value gives false.
        return status == 1;
    }
}
