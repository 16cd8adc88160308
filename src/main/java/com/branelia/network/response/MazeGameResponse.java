/*
 * Describes a maze game as parsed by Gson: the grid size, a two-dimensional tile array, a
 * background, and the counts and energy costs of three props.
 */
package com.branelia.network.response;

import com.branelia.network.model.MazeTileModel;
import com.google.gson.annotations.SerializedName;

public class MazeGameResponse extends GyBaseResponse{
    @SerializedName("rowNum")
    public int rowNum;

    @SerializedName("columnNum")
    public int columnNum;

    /**
     * Gson reads a JSON array of arrays into this grid.
     */
    @SerializedName("mapData")
    public MazeTileModel[][] mapData;

    @SerializedName("mapWid")
    public int mapWid;
    @SerializedName("mapHei")
    public int mapHei;

    /**
     * bg and the prop fields below carry no annotation, so Gson matches them by field name. The
     * costs 5, 3 and 5 stay in place when the JSON omits those keys.
     */
    public String bg;

    //延长时间道具数量
    public int freeAddTimeNum;

    //冻住敌人道具数量
    public int freeFrozeTimeNum;

    //指引道路道具数量
    public int freeGuideWayNum;

    //延长时间道具花费能量数量
    public int addTime = 5;

    //冻住敌人道具花费能量数量
    public int frozeTime = 3;

    //指引道路花费能量数量
    public int guideWayTime = 5;

    public String guideWay;

}
