/*
 * Reading game with its id and the question list read from the key "readlist"; the list is null
 * when that key is absent.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GameReadingModel extends GyBaseModel {

    public String gameid;

    @SerializedName("readlist")
    public ArrayList<GameReadingSubjectModel> readingSubjectList;
}
