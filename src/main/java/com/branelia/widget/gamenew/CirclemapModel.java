/*
 * Gson-bound circle map: id, title, cover path, type and its cards, each filled from the JSON key
 * in its annotation.
 */
package com.branelia.widget.gamenew;

import com.branelia.network.model.GyBaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CirclemapModel extends GyBaseModel {
    @SerializedName("cardlist")
    public ArrayList<CircleCardModel> cardList;
    @SerializedName("circlemapid")
    public String circlemapid;
    @SerializedName("circlemaptitle")
    public String circlemaptitle;
    @SerializedName("coverpath")
    public String coverPath;
    @SerializedName("type")
    public int type;
}
