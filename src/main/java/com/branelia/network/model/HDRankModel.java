/*
 * Holds one user's ranking entry as Gson reads it: counters, medals, scores, profile data, a
 * nested MilitaryRankModel and two private cover and title fields reached through accessors. Most
 * counters are Strings, so a sample value such as "57" for totalscore stays text and callers must
 * parse it before doing arithmetic.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDRankModel extends GyBaseModel {


  /**
   * {
   * "bronzemedal":"",
   * "finishcount":"0",
   * "goldmedal":"1",
   * "logincount":"1",
   * "money":"0",
   * "payendtime":"1970-01-01 08:00:00.0",
   * "pubcount":"1",
   * "sex":"0",
   * "silvermedal":"",
   * "totalscore":"57",
   * "userid":"1",
   * "viplevel":"1",
   * "wonderscore":"605"
   * }
   */

  @SerializedName("focus")
  public boolean isFocus;

  /**
   * Private, yet Gson still fills it by reflection from coverpath; other code reads and changes it
   * through getMilitaryCover and setMilitaryCover.
   */
  @SerializedName("coverpath")
  private String militaryCover;
  @SerializedName("title")
  private String militaryTitle;

  @SerializedName("military_rank")
  public MilitaryRankModel militaryRankModel;

  @SerializedName("bronzemedal")
  public String bronzeMedal;
  @SerializedName("endurancecount")
  public String endurancecount;
  @SerializedName("finishcount")
  public String finishCount;
  @SerializedName("goldmedal")
  public String goldMedal;
  /**
   * Accepts either learncount or logincount on input, so the sample's "logincount":"1" lands here;
   * when writing JSON Gson uses learncount.
   */
  @SerializedName(value = "learncount", alternate = {"logincount"})
  public String learnCount;
  @SerializedName("money")
  public String money;
  @SerializedName("name")
  public String name;
  @SerializedName("payendtime")
  public String payendtime;
  @SerializedName("photo")
  public String photo;
  @SerializedName("pubcount")
  public String pubCount;
  @SerializedName("sex")
  public String sex;
  @SerializedName("silvermedal")
  public String silverMedal;
  @SerializedName("starnum")
  public String starnum;
  @SerializedName("totalscore")
  public String totalScore;
  @SerializedName("userid")
  public String userid;
  /**
   * An int although the sample quotes it; Gson parses a quoted "1" as 1, but a non-numeric string
   * makes the parse throw.
   */
  @SerializedName("viplevel")
  public int viplevel;
  @SerializedName("num_flower")
  public int num_flower;
  @SerializedName("num_gold")
  public int num_gold;
  @SerializedName("num_silver")
  public int num_silver;
  @SerializedName("wonderscore")
  public String wonderScore;

  @SerializedName("growcount")
  public int growcount;

  @SerializedName("rank")
  public int rank;

  @SerializedName("degree")
  public String degree;

  @SerializedName("degreelogo")
  public String degreeLogo;


  public String getMilitaryCover() {
    return militaryCover;
  }

  public String getMilitaryTitle() {
    return militaryTitle;
  }

  public void setMilitaryCover(String c) {
    militaryCover = c;
  }

  public void setMilitaryTitle(String t) {
    militaryTitle = t;
  }


}
