/*
 * Holds a LuckBagModel, two MedalModel values and two int counters, all parsed by Gson.
 */
package com.branelia.network.response;

import com.branelia.network.model.LuckBagModel;
import com.branelia.network.model.MedalModel;
import com.google.gson.annotations.SerializedName;

public class MedalResponse extends GyBaseResponse{

    @SerializedName("fudaiObject")
    public LuckBagModel luckBagModel;

    @SerializedName("medalinfo")
    public MedalModel medalModel;

    @SerializedName("medalinfo2")
    public MedalModel medalModel2;

    /**
     * Gson accepts either speakStatus or speakstatus here, and likewise either spelling for
     * growCount below. If both spellings appear, the one read last wins.
     */
    @SerializedName(value = "speakStatus",alternate = "speakstatus")
    public int speakStatus;

    @SerializedName(value = "growCount",alternate = "growcount")
    public int growCount;

}
