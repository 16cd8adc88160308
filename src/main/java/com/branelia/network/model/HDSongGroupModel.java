/*
 * Gson reads a song group's id, title and cover image key, and turns its files array into a list
 * of HDSongModel entries.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDSongGroupModel extends GyBaseModel {
  @SerializedName("id")
  public         String       id;
  @SerializedName("title")
  public String title;
  @SerializedName("files")
  public         ArrayList<HDSongModel> songs;
  @SerializedName("coverimage")
  public  String cover;
}
