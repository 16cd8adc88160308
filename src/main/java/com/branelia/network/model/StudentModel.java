package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 学生Item Model
 */
public class StudentModel extends GyBaseModel {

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
    public String avatar;

    /**
     * 描述：场景完成进度
     */
    @SerializedName("totalcount")
    public int completeNum;

    /**
     * 描述：平均分数
     */
    @SerializedName("totalscore")
    public float score;


}
