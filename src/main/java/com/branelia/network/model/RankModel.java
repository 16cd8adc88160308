/*
 * Holds one row of a ranking as Gson reads it from JSON: the user's id, name and photo, rank
 * position, total score, stars, wonder score, finish count, medal counts, level logo and login
 * count. It has no methods. Scores are floats; stars, medals and counts are ints.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class RankModel extends GyBaseModel {
    @SerializedName("userid")
    public long userId;     //用户ID
    @SerializedName("name")
    public String userName; //用户名称
    @SerializedName("photo")
    public String userImg;  //用户头像
    @SerializedName("rank")
    public long rankId;     //排名
    @SerializedName("totalscore")
    public float userScore; //总成绩
    @SerializedName("starnum")
    public int starNum;      //星星数量
    @SerializedName("wonderscore")
    public float wonderScore;//wonder币数量
    @SerializedName("finishcount")
    public int finishCount; //完成度
    @SerializedName("goldmedal")
    public int goldMedal;   //金牌数量
    @SerializedName("silvermedal")
    public int silverMedal; //银牌数量
    @SerializedName("bronzemedal")
    public int bronzeMedal; //铜牌数量
    @SerializedName("degreelogo")
    public String degreeLogo;//水平
    @SerializedName("logincount")
    public int loginCount;  //集体登录人数
}
