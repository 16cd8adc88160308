/*
 * Gson reads an image's file path and id into these fields; HDQuestionModel holds one of these as
 * its picture.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDPictureModel extends GyBaseModel {

  @SerializedName("filepath")
  public String filePath;
  @SerializedName("id")
  public String id;
  /**
   * "filepath":"oss/5188aeconversation/ansPic_1d8742c3-77e8-4301-900d-e2a20b864a09.jpg",
   "id":"141d81484024460d8f4dfbcc4bccd7d9",
   "isNewRecord":true
   */
}
