package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * friend and user are null in the sample, so all three user objects may be null.
 */
public class HDTutorMessageModel extends GyBaseModel {
  /**
   * {
   "id": "04f99f45b1d845328ff003a20e9a0444",
   "delFlag": null,
   "updateDate": null,
   "isNewRecord": "false",
   "receive": {
   "id": "",
   "delFlag": "0",
   "updateDate": "2015-12-17 14:18:25.0",
   "isNewRecord": "false",
   "id": "b80569dddd1b4fe8b5c03c19731d5ad7",
   "photo": ""
   },
   "send": {
   "id": "",
   "delFlag": "0",
   "updateDate": "2015-12-17 14:19:26.0",
   "isNewRecord": "false",
   "id": "625aed565bf944d1becbe19d67111041",
   "photo": ""
   },
   "content": "当红最。",
   "friend": null,
   "createDate": "2015-12-16 17:06:46.0",
   "state": 0,
   "user": null
   }
   */

  @SerializedName("id")
  public String id;

  /**
   * Holds the full receiver object from receive, not an id string.
   */
  @SerializedName("receive")
   public HDUserModel receiveId;

  @SerializedName("friend")
  public HDUserModel friend;

  @SerializedName("send")
  public HDUserModel send;

  @SerializedName("createDate")
  public String createDate;

  @SerializedName("content")
  public String content;

  @SerializedName("state")
  public int    state;

  @SerializedName("user")
  public HDUserModel user;

  /**
   * Absent from the sample, so it stays 0 when the key is missing.
   */
  @SerializedName("newcount")
  public int newCount;//新消息数量


}
