/*
 * Holds a student's profile as Gson reads it: location, class, school, medal counts, invite
 * details, payment state and login data. Most counters are String fields; a JSON number such as
 * the sample's bronzemedal 2 is read as the text "2", so callers must parse before arithmetic.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDStuInfoModel extends GyBaseModel {



  /**
   * birthday : 2015-10-07 10:45:04.0
   bronzemedal : 2
   city : 石龙区
   classid : 2
   classlevel : 2
   classname : 三年1班
   classno : 1
   degree : 达人
   district : 石龙区
   finishcount : 0
   goldmedal : 1
   hasSign : 0
   province : 广东
   schoolid : 7
   silvermedal : 10
   viplevel : 3
   wonderscore : 0
   */

  @SerializedName("birthday")
  public String birthday;
  @SerializedName("bronzemedal")
  public String bronzeMedal;
  @SerializedName("city")
  public String city;
  @SerializedName("classid")
  public String classId;
  @SerializedName("classlevel")
  public String classLvl;
  @SerializedName("classname")
  public String className;
  @SerializedName("classno")
  public String classNo;
  @SerializedName("degree")
  public String degree;
  @SerializedName("degreelogo")
  public String degreeLogo;
  @SerializedName("district")
  public String district;
  @SerializedName("finishcount")
  public String finishCount;
  @SerializedName("goldmedal")
  public String goldMedal;
  /**
   * An int; a missing hasSign reads as 0, the same as the sample's value.
   */
  @SerializedName("hasSign")
  public int    hasSign;
  @SerializedName("invitecode")
  public String inviteCode;
  @SerializedName("phone")
  public String phone;
  @SerializedName("photo")
  public String photo;
  @SerializedName("province")
  public String province;
  @SerializedName("qq")
  public String qq;
  /**
   * A primitive long, so a missing schoolid reads as 0.
   */
  @SerializedName("schoolid")
  public long   schoolId;
  @SerializedName("schoolname")
  public String schoolName;
  @SerializedName("silvermedal")
  public String silverMedal;
  @SerializedName("studentname")
  public String studentName;
  @SerializedName("viplevel")
  public int vipLevel;
  @SerializedName("wonderscore")
  public String wonderScore;

  @SerializedName("logincount")
  public   String loginCount;

  /**
   * A boxed Long, so a missing or null invite_userid leaves null rather than 0; unboxing it
   * without a check throws NullPointerException.
   */
  @SerializedName("invite_userid")
  public   Long    inviteUserId;

  @SerializedName("invite_name")
  public   String inviteName;

  @SerializedName("invite_photo")
  public   String    invitePhoto;


  @SerializedName("payendtime")
  public   String    payEndtime;

  @SerializedName("money")
  public  int    money;
  /**
   * A String, so compare its text rather than treating it as a boolean.
   */
  @SerializedName("ispay")
  public   String    isPay;
  @SerializedName("sign")
  public   String    sign;
  @SerializedName("logintype")
  public   int    logintype;

  @SerializedName("starnum")
  public   int    starNum;


}
