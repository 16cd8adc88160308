/*
 * Gson fills one scene comment with its text, time, author details, star count and role. Quoted
 * numbers such as "starnum":"5" and "userid":"57" are parsed into the int and long fields as 5 and
 * 57.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDSceneCommentModel extends GyBaseModel {


  /**
   * {
   * "comment":"老师要是天天给我们讲故事多好啊"
   * "createtime":"2015-11-11 10:29:13.0"
   * "degree":"请叫我小菜鸟"
   * "starnum":"5"
   * "userid":"57"
   * }
   */


  @SerializedName("comment")
  public   String comment;
  @SerializedName("createtime")
  public   String    createTime;
  @SerializedName("degree")
  public   String    degree;
  @SerializedName("name")
  public   String    name;
  @SerializedName("photo")
  public   String    photo;
  @SerializedName("starnum")
  public   int    starNum;
  @SerializedName("userid")
  public   long    userId;

  @SerializedName("role")
  public   int    role;

  @SerializedName("scenecommentid")
  public   long    scenecommentId;



}
