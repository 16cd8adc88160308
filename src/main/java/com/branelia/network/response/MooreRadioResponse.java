/*
 * Holds MooreRadioModel items read only from radoilist. Unlike the Mooer radio lists, it accepts
 * no other key.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooreRadioModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooreRadioResponse extends GyBaseResponse{
    @SerializedName(value = "radoilist")
    public ArrayList<MooreRadioModel> mooreRadioModels;
}
