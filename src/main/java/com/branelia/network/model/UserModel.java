/*
 * Holds the signed-in user's profile, school and class, account and reward data as read from JSON,
 * and merges a newer copy into itself. getName prefers name and falls back to studentName. update
 * and updateUserInfo both log the incoming model as JSON and then copy its fields in place. They
 * differ in which fields they copy and in whether an empty or null value may overwrite a stored
 * one. Neither method touches userId, token, name, studentName, phone, loginRole, classLevel,
 * totalScore, isPay, payEndTime or the login account and password.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;

/**
 * 用户详细信息
 */
public class UserModel extends GyBaseModel {

    /**
     * 描述：用户id
     */
    @SerializedName("userid")
    public long userId;
    /**
     * 描述：用户名称（昵称）
     */
    public String name;
    /**
     * 描述：学段
     */
    public String degree;
    /**
     * 描述：学段标识
     */
    @SerializedName("degreelogo")
    public String degreeLogo;
    /**
     * 描述：性别
     * 0：女
     * 1：男
     */
    public String sex;
    /**
     * 描述：出生日期
     */
    public String birthday;
    /**
     * 描述：手机号码
     */
    public String phone;
    /**
     * 描述：email地址
     */
    public String email;
    /**
     * 描述：QQ号
     */
    public String qq;
    /**
     * 描述：个性签名
     */
    public String sign;
    /**
     * 描述：学校 ID
     */
    @SerializedName("schoolid")
    public long schoolId;
    /**
     * 描述：学校名称
     */
    @SerializedName("schoolname")
    public String schoolName;
    /**
     * 描述：班级ID
     */
    @SerializedName("classid")
    public String classId;
    /**
     * 描述：班级编号
     */
    @SerializedName("classno")
    public String classNo;

    /**
     * 描述：班级年级
     */
    @SerializedName("classlevel")
    public String classLevel;

    /**
     * 描述：身份
     * 0：老师
     * 1：家长
     */
    public int loginRole;
    /**
     * 描述：所在省
     */
    public String province;
    /**
     * 描述：所在城市
     */
    public String city;
    /**
     * 描述：所在县
     */
    public String district;
    /**
     * 描述：用户名
     */
    @SerializedName("studentname")
    public String studentName;
    /**
     * 描述：用户头像
     */
    public String photo;
    /**
     * 描述：登录账户
     */
    public String loginAccount;
    /**
     * 描述：登录密码
     */
    public String loginPassword;
    /**
     * 描述：完成量
     */
    @SerializedName("finishcount")
    public String finishCount;
    /**
     * 描述：Token
     */
    @SerializedName("token")
    public String token;
    /**
     * 描述：班级
     */
    @SerializedName("classname")
    public String classeName;
    /**
     * 描述：wonder 幣數量
     */
    @SerializedName("wonderscore")
    public String wonderScore;
    /**
     * 描述：金牌數量
     */
    @SerializedName("goldmedal")
    public String goldMedal;
    /**
     * 描述：銀牌數量
     */
    @SerializedName("silvermedal")
    public String silverMedal;
    /**
     * 描述：銅牌數量
     */
    @SerializedName("bronzemedal")
    public String bronzeMedal;



    /**
     * 描述：总成绩成绩
     */
    @SerializedName("totalscore")
    public String totalScore;


    /**
     * isPay is an int and payEndTime a string. Neither merge method copies them, so they keep
     * whatever value the model was first read with.
     */
    @SerializedName("ispay")
    public int isPay;//1为收费视频


    @SerializedName("payendtime")
    public String payEndTime; //收费视频到期时间

    /**
     * 描述：星星个数
     */
    @SerializedName("starnum")
    public int starNum;

    /**
     * An int, so a source model without the logincount key carries 0, and both merge methods copy
     * that 0 over the stored value.
     */
    @SerializedName("logincount")
    public int loginCount;

    public String getBirthday() {
        return birthday;
    }

    /**
     * 综合用户名
     * @return
     */
    public String getName(){
        // TextUtils.isEmpty is true for both null and an empty string, so either case returns
        // studentName, which may itself be null.
        return TextUtils.isEmpty(name)?studentName:name;
    }


    /**
     * Copies classNo, classeName, schoolName, district, city, province and finishCount only when
     * they are non-empty. Every other field it copies overwrites even with null, so a partial user
     * clears photo, sex, birthday, email, sign, qq, classId, wonderScore, degreeLogo and the
     * medals. It does not copy degree or schoolId.
     */
    @Deprecated
    public void update(UserModel user){
        // A null user leaves this model unchanged; the same holds in updateUserInfo.
        if (user != null){
            // Logs the whole incoming model, serialized to JSON by GsonHelper, before any field is
            // copied.
            GyLog.d("------------------ User update:" + GsonHelper.toJson(user));
            this.photo = user.photo;
            this.sex = user.sex;
            this.birthday = user.birthday;
            this.email = user.email;
            this.sign = user.sign;
            this.qq=user.qq;

            this.classId=user.classId;
            // loginCount and starNum are ints, so they are always copied, and a 0 from the source
            // replaces the stored count.
            this.loginCount = user.loginCount;

            if (!TextUtils.isEmpty(user.classNo))this.classNo = user.classNo;
            if (!TextUtils.isEmpty(user.classeName))this.classeName = user.classeName;
            if (!TextUtils.isEmpty(user.schoolName))this.schoolName = user.schoolName;
            if (!TextUtils.isEmpty(user.district))this.district = user.district;
            if (!TextUtils.isEmpty(user.city))this.city = user.city;
            if (!TextUtils.isEmpty(user.province))this.province = user.province;


            this.wonderScore = user.wonderScore;
            this.degreeLogo = user.degreeLogo;
            this.starNum = user.starNum;

            this.goldMedal = user.goldMedal;
            this.silverMedal = user.silverMedal;
            this.bronzeMedal = user.bronzeMedal;

            if(!TextUtils.isEmpty(user.finishCount))this.finishCount = user.finishCount;
        }

    }


    /**
     * Copies most String fields only when they are not null, so an empty string still overwrites.
     * photo is copied even when null. Unlike update, it also copies degree and schoolId.
     */
    public void updateUserInfo(UserModel user){
        if (user != null){
            GyLog.d("------------------ User update:" + GsonHelper.toJson(user));
            this.photo = user.photo;
            if(user.sex != null)  this.sex = user.sex;
            if(user.birthday != null) this.birthday = user.birthday;
            if(user.email != null) this.email = user.email;
            if(user.sign != null) this.sign = user.sign;
            if(user.qq != null) this.qq=user.qq;

            //这个是学生的进度
            if(user.degree != null) this.degree = user.degree;
            if(user.degreeLogo != null) this.degreeLogo = user.degreeLogo;
            if(user.finishCount != null) this.finishCount = user.finishCount;


            if(user.province != null) this.province = user.province;
            if(user.city != null) this.city =user.city;
            if(user.district != null) this.district = user.district;
            // schoolId is a long with no null state, so a source without the schoolid key sets 0
            // here; starNum and loginCount below behave the same way.
            this.schoolId = user.schoolId;
            if(user.schoolName != null) this.schoolName = user.schoolName;
            if(user.classId != null) this.classId=user.classId;
            if (user.classNo != null ) this.classNo = user.classNo;
            if(user.classeName != null) this.classeName = user.classeName;
            if(user.wonderScore != null) this.wonderScore = user.wonderScore;
            if(user.degreeLogo != null)this.degreeLogo = user.degreeLogo;

            this.starNum = user.starNum;
            this.loginCount = user.loginCount;

            if(user.goldMedal != null) this.goldMedal = user.goldMedal;
            if(user.silverMedal != null) this.silverMedal = user.silverMedal;
            if(user.bronzeMedal != null) this.bronzeMedal = user.bronzeMedal;
        }

    }
}
