/*
 * Gson reads a certificate's id, name and photo; isNewRecord is a String, so compare "false" as
 * text, not as a boolean.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDTutorCertificateModel extends GyBaseModel {

  /**
   * "	id	":"489ba031fc45497481d8aab77482f235","name",":"等级证书","isNewRecord":"false"
   */

  @SerializedName("id")
  public String id;
  @SerializedName("name")
  public String name;
  @SerializedName("photo")
  public String photo;
  @SerializedName("isNewRecord")
  public String isNewRecord;
}
