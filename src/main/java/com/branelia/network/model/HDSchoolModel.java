/*
 * Gson maps schoolid into a long id and schoolname into name.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDSchoolModel extends GyBaseModel {

  @SerializedName("schoolid")
  public long   id;
  @SerializedName("schoolname")
  public String name;
}
