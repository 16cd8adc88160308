/*
 * Holds one month of records as parsed by Gson: month strings, a list of DayRecordModel entries, a
 * TotalCountModel and five int counts.
 */
package com.branelia.network.response;

import com.branelia.network.model.DayRecordModel;
import com.branelia.network.model.TotalCountModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MonthRecordResponse extends GyBaseResponse{

    @SerializedName("month")
    public String month;

    @SerializedName("minmonth")
    public String minMonth;

    /**
     * The day list may arrive under datelist, jsonarray or data. If the JSON has none of these
     * keys, the field stays null.
     */
    @SerializedName(value = "datelist",alternate = {"jsonarray","data"})
    public ArrayList<DayRecordModel> dayRecordModels;

    @SerializedName("totalcount")
    public TotalCountModel totalCountModel;


    @SerializedName("endurancecount")
    public int endurancecount;

    @SerializedName("sentencecount")
    public int sentenceCount;

    @SerializedName("timecount")
    public int timeCount;

    @SerializedName("wordcount")
    public int wordCount;

    @SerializedName("mixvideocount")
    public int mixvideocount;

}
