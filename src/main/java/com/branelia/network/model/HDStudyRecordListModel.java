/*
 * Groups one day's study records: day holds the date text and the lessons array becomes a list of
 * HDStudyRecordModel.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDStudyRecordListModel extends GyBaseModel {

  @SerializedName("day")
  public String day;
  @SerializedName("lessons")
  public ArrayList<HDStudyRecordModel> hdStudyRecordModels;

}
