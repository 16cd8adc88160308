/*
 * Holds one story medal read by Gson, with two private picture paths of which getShowPic returns
 * one.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDStoryMedalModel {

  @SerializedName("name")
  public String name;
  @SerializedName("charpter")
  public String charpter;
  @SerializedName("id")
  public String id;
  @SerializedName("status")
  public int    status;          //0 未完成，1完成
  @SerializedName("pic_get")
  private  String pic_get;       //"获取后勋章图片",
  @SerializedName("pic_noget")
  private  String pic_noget;     //"未获取勋章图片",
  @SerializedName("stu_get")
  public int    stuGet;     //1
  /**
   * Chooses by stuGet, not status: stuGet 1 gives pic_get, and 0 or any other value gives
   * pic_noget.
   */
  public String getShowPic() {
    return stuGet == 1 ? pic_get : pic_noget;
  }
}
