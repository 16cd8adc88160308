package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDTutorCommentModel extends GyBaseModel {

  @SerializedName("content")
  public String content;
  /**
   * The sample sends null here and for updateDate, so both strings may be null.
   */
  @SerializedName("finishTime")
  public String finishTime;
  @SerializedName("id")
  public String id;
  @SerializedName("isNewRecord")
  public String isNewRecord;
  @SerializedName("star")
  public int    star;
  @SerializedName("status")
  public int status;
  /**
   * Nested objects that are null when the key is missing or sent as null.
   */
  @SerializedName("student")
  public HDUserModel student;
  @SerializedName("tutor")
  public HDTutorModel tutor;
  @SerializedName("updateDate")
  public String updateDate;
  /**
   *
   "id": "a4dc4ad11c104e4c97f2d92295becbdd",
   "updateDate": null,
   "isNewRecord": "true",
   "student": {
   "id": "216",

   "photo": ""

   },
   "tutor": {
   "id": "168",

   "id": "",
   "name": "",
   "photo": ""

   },
   "content": "",
   "star": 1,
   "finishTime": null,
   "status": 0
   */
}
