/*
 * Holds a picture string, a total read from totalCount or totalcount, an int finishLastGame,
 * MedalBean entries from medals, and a next type id.
 */
package com.branelia.network.response;

import com.branelia.network2.bean.MedalBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdatePassResponse extends GyBaseResponse{
    public String hzpic;

    @SerializedName(value = "totalCount",alternate = "totalcount")
    public int totalCount;

    @SerializedName("finishLastGame")
    public int finishLastGame;

    @SerializedName("medals")
    public ArrayList<MedalBean> mMedalBeenList;

    @SerializedName("nextTypeID")
    public int nextTypeID;


}
