/*
 * Holds a student's finish record for one scene, with the same fields and helpers as
 * SceneFinishInfoModel. getTime returns an empty string for a null or empty completeTime, and
 * otherwise the DateUtils result for yyyy.MM.dd.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.util.DateUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 学生完成场景列表Item Model
 */

public class StuSceneFinishInfoModel extends GyBaseModel {

    /**
     * 描述：用户id
     */
    @SerializedName("studentid")
    public long userId;

    /**
     * 描述：姓名
     */
    @SerializedName("studentname")
    public String userName;

    /**
     * 描述：用户头像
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

    public String getTime(){
        String time ="";
        if (!TextUtils.isEmpty(completeTime)){
            time = DateUtils.convertDateFormat(completeTime,"yyyy.MM.dd");
        }
        return time;
    }

    /**
     * True only when status is 1; any other value gives false.
     */
    public boolean isComplete(){
        return status==1;
    }

}
