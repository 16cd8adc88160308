/*
 * Gson maps one JSON record onto these public fields; the sample below shows fileNum as a bare
 * number and isNewRecord as a JSON boolean, matching their types.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDPeModel extends GyBaseModel {

  /**
   * A String, so a value such as "0" stays as text.
   */
  @SerializedName("delFlag")
  public String delFlag;
  @SerializedName("fileNum")
  public int    fileNum;
  @SerializedName("id")
  public String id;
  @SerializedName("isNewRecord")
  public boolean isNewRecord;
  @SerializedName("name")
  public String  name;
  @SerializedName("peOrglds")
  public String  peOrglds;
  @SerializedName("title")
  public String  title;

  /*  "delFlag":"0",
    "fileNum":90,
    "id":"0003889f51f949d29d108a0773dc1346",
    "isNewRecord":false,
    "peOrglds":"12",
    "title":"动物"*/

}
