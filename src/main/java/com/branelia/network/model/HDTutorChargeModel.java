/*
 * Holds one charge record; createtime reads as a long, and money stays text such as "0.6",
 * avoiding float rounding.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDTutorChargeModel extends GyBaseModel {


  /**
   * { "createtime": 1450925712,
   *  "money": "0.6",
   *  "type": "课程付费",
   *  "userid": 82 }
   */
  @SerializedName("createtime")
  public long createTime;
  @SerializedName("money")
  public String money;
  @SerializedName("type")
  public String type;
  @SerializedName("userid")
  public long userId;

}
