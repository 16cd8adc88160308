/*
 * Describes one round of the link-up matching game: its ids, title, game type, play time, the
 * cards to match, and three tools, each with a count, a show flag and a price. It also gives
 * GyObjectDbManger an item id taken from linkupid.
 */
package com.branelia.network.model;

import com.branelia.db.GyObjectDbManger;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 连连看game信息
 */
public class LinkUpModel extends GyBaseModel implements GyObjectDbManger.GyDatabaseItemId {
    /**
     * cardlist : [
     * {
     * "score": 0,
     * "coverPath": "...",
     * "sex": 1,
     * "content": "山脉,mountain",
     * "lessonCardId": "3",
     * "audioPath": "/upload/103-34529096d2624781b84f5d10a3872511.mp3"
     * },
     * {
     * "score": 0,
     * "coverPath": "...",
     * "sex": 1,
     * "content": "山,mountain",
     * "lessonCardId": "3",
     * "audioPath": "/upload/103-34529096d2624781b84f5d10a3872511.mp3"
     * }
     * ]
     * gameid : 103
     * linkuptitle : 连连看13
     * tooldelay : 2
     * toolline : 2
     * tooltime : 2
     */

    @SerializedName("linkupid")
    public String linkupid;

    @SerializedName("gameid")
    public String gameid;

    @SerializedName("linkuptitle")
    public String linkuptitle;



    /**
     * The three tools share one naming pattern: tool<name> is the count, tool<name>status the show
     * flag and tool<name>price the price.
     */
    @SerializedName("tooldelay")
    public int tooldelay; // 延时工具数量

    @SerializedName("toolline")
    public int toolline; // 连线工具数量

    @SerializedName("tooltime")
    public int tooltime; // 重置工具数量

    @SerializedName("tooldelaystatus")
    public int tooldelaystatus; // 延时工具是否显示：0 为不显示，1 显示
    @SerializedName("toollinestatus")
    public int toollinestatus; // 连线工具是否显示：0为不显示，1显示
    @SerializedName("tooltimestatus")
    public int tooltimestatus; // 重置工具是否显示：0为不显示，1显示

    @SerializedName("tooldelayprice")
    public int tooldelayprice; // 延时工具价格
    @SerializedName("toollineprice")
    public int toollineprice; // 连线工具价格
    @SerializedName("tooltimeprice")
    public int tooltimeprice; // 重置工具价格

    /**
     * Cards are parsed as TurnOverModel entries; the list is null when the key is missing.
     */
    @SerializedName("cardlist")
    public ArrayList<TurnOverModel> cardlist;

    @SerializedName("gametype")
    public int gametype;

    @SerializedName("playtime")
    public int playtime;

    public int mFrontCount;

    @Override
    public String getItemId() {
        // Returns linkupid as it is, so a record without one gives a null id; HDUserModel's
        // getItemId gives the text "null" instead.
        return linkupid;
    }
}
