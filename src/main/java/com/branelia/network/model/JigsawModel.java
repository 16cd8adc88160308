/*
 * One jigsaw card, holding its id, cover image, title, type, board location and an isHave flag,
 * all read from JSON by Gson.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class JigsawModel extends GyBaseModel {

    /**
     * {
     * "coverpath": "...",
     * "type": 0,
     * "title": "a",
     * "location": "A",
     * "id": "1",    (jigsawcardId)
     * "ishave": "0"
     * }
     */

    @SerializedName("jigsawcardId")
    public String jigsawCardId;

    @SerializedName("coverpath")
    public String coverPath;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public int type;

    @SerializedName("location")
    public String location;
    /**
     * isHave is an int; Gson still reads a quoted numeric value such as "0" into it, but
     * non-numeric text would make parsing fail.
     */
    @SerializedName("isHave")
    public int isHave;

}
