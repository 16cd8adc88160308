package com.branelia.network2.bean;

import com.branelia.network.model.MooerCaptionModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A song's captions, in order; null when the reply holds none.
 */
public class SongCaptions extends BaseBean {

    @SerializedName(value = "list", alternate = {"zimulist"})
    public ArrayList<MooerCaptionModel> list;
}
