/*
 * A category of sounds: its name and its PronounceModel list.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PronounceListModel extends GyBaseModel {
    @SerializedName("category")
    public String categoryName;

    /**
     * Read from the "pronuncelist" key.
     */
    @SerializedName("pronuncelist")
    public ArrayList<PronounceModel> pronounces;
}
