/*
 * Gson fills one comment on a study record with its text, id, time, author details and star count.
 * Numeric keys such as criticid 6 and userid 58 land in the int and long fields, and sample keys
 * with no field, such as ispraise, are skipped.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDStudyRecordCommentModel extends GyBaseModel {


  /**
   * {
   createtime: "2015-11-26 17:00:46.0"
   critic: "评论评论评论评论评论评论评论评论评论评论评论评论"
   criticid: 6
   degree: "请叫我小菜鸟"
   ispraise: 0
   role:1;老师 0学生
   "starnum":1,
   userid: 58
   }
   */

  @SerializedName("createtime")
  public String createTime;
  @SerializedName("critic")
  public String critic;
  @SerializedName("criticid")
  public int    criticId;
  @SerializedName("degree")
  public String degree;
  @SerializedName("name")
  public String name;
  @SerializedName("photo")
  public String photo;
  @SerializedName("starnum")
  public   int    starNum;
  @SerializedName("role")
  public int    role;//1老师，0学生
  @SerializedName("userid")
  public   long    userid;

}
