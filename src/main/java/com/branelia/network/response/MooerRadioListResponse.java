/*
 * Holds MooerRadioModel items read from list, radiolist or radoilist, whichever key the JSON uses.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerRadioModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerRadioListResponse extends GyBaseResponse{

    @SerializedName(alternate = {"radiolist","radoilist"},value = "list")
    public ArrayList<MooerRadioModel> list;
}
