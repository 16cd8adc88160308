package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One puzzle with its cards. hascount and totalcount are read as sent and are not checked against
 * the size of the card list.
 */
public class JigsawGameModel extends GyBaseModel {


    /**
     * {
     * "hascount": 0,
     * "jigsawId": "13",
     * "cardlist": [
     * {
     * "coverpath": "...",
     * "title": "a",
     * "type": "0",
     * "location": "A",
     * "isHave": "0",
     * "jigsawcardId": "3"
     * },
     * {
     * "coverpath": "...",
     * "title": "a",
     * "type": "0",
     * "location": "A",
     * "isHave": "0",
     * "jigsawcardId": "3"
     * }
     * ],
     * "coverpath": "...",
     * "title": "1234",
     * "type": "b",
     * "totalcount": 2
     * }
     */

    @SerializedName("jigsawId")
    public String jigsawId;

    /**
     * Gson matches key names with case, so coverpath and cardlist must arrive in exactly this
     * spelling.
     */
    @SerializedName("coverpath")
    public String coverPath;

    @SerializedName("title")
    public String title;

    @SerializedName("hascount")
    public int hascount;
    @SerializedName("totalcount")
    public int totalcount;
    /**
     * type is an int, so Gson accepts a number or a quoted number. Any other text makes parsing of
     * the whole object fail.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("cardlist")
    public ArrayList<JigsawModel> jigsawModels;
}
