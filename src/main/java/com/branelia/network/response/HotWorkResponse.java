package com.branelia.network.response;

import com.branelia.network.model.HotWordModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HotWorkResponse extends GyBaseResponse {

    @SerializedName("data")
    public ArrayList<HotWordModel> datas;
}
