/*
 * Holds a MilitaryRankModel read from military_rank or military, plus a cover path, a message and
 * three private rank fields.
 */
package com.branelia.network.response;

import com.branelia.network.model.MilitaryRankModel;
import com.google.gson.annotations.SerializedName;

public class MilitaryRankResponse extends GyBaseResponse{

    @SerializedName(value = "military_rank",alternate = "military")
    public MilitaryRankModel militaryRankModel;

    public String coverpath;

    public String message;

    /**
     * Gson sets these private fields by reflection from keys with the same names.
     */
    private int militaryLevel;

    private String militaryTitle;

    private String militaryImg;
}
