/*
 * Gson maps teacherid to a long id, and teachername, teachervideo and teacherphoto to name,
 * teacherVideo and photo.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDTeacherInfoModel extends GyBaseModel {

  @SerializedName("teacherid")
  public   long    id;
  @SerializedName("teachername")
  public   String    name;
  @SerializedName("teachervideo")
  public   String    teacherVideo;
  @SerializedName("teacherphoto")
  public   String    photo;
}
