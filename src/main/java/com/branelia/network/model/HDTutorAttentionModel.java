/*
 * Holds one follow state as an int; the sample's quoted "0" reads as 0.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDTutorAttentionModel extends GyBaseModel {

  /**
   * {
   *     "isAttention": "0" //0-未关注  1-已关注
   * }
   */
  @SerializedName("isAttention")
  public   int isAttention;

}
