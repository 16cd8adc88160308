/*
 * Choice items are parsed from data; chooseId has no annotation, so Gson's naming policy gives it
 * its JSON name.
 */
package com.branelia.network.response;

import com.branelia.network.model.GameChooseItemModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GameChooseDetailResponse extends GyBaseResponse
{
    @SerializedName("data")
    public ArrayList<GameChooseItemModel> list;

    public String chooseId;
}
