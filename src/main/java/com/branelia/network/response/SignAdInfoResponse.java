/*
 * Holds two SignAdInfoModel lists, read from changlist and fanglist. Each list is null when its
 * key is absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.SignAdInfoModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SignAdInfoResponse extends GyBaseResponse{

    @SerializedName("changlist")
    public ArrayList<SignAdInfoModel> changlist;

    @SerializedName("fanglist")
    public ArrayList<SignAdInfoModel> fanglist;
}
