/*
 * Holds one spelling question read from JSON, with its word cards, tool counts and price, plus
 * answer state. The object database keys it by spellid.
 */
package com.branelia.network.model;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;
import com.branelia.widget.spellworg.DBChartModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 填空题model
 */
public class SpellModel extends GyBaseModel implements GyDatabaseItemId{
    @SerializedName("spellid")
    public String spellid;

    @SerializedName("linkuptitle")
    public String spelltitle;   //题目内容

    @SerializedName("gametype")
    public int gametype;  //单词拼写类型 （8写单词，9听音填单词）

    @SerializedName("cardlist")
    public ArrayList<SpellWordModel> cardlist;  //单词详情列表

    /**
     * pos, isUpper and curCard have no SerializedName; they hold the state of the question while
     * it is being answered, not data from the server.
     */
    public  int pos;

    @SerializedName("toolline")
    public int toolline; //阅读：monkey的使用次数

    @SerializedName("toollinestatus")
    public int toollinestatus;  // coverpath是否显示

    @SerializedName("toollineprice")
    public int toollineprice; //获取coverpath的价格

    public boolean isUpper;

    public ArrayList<DBChartModel> curCard; //当前选中卡片，需存入数据库
    /**
     * Returns spellid unchanged, so a null spellid gives a null key.
     */
    @Override
    public String getItemId() {
        return spellid;
    }
}
