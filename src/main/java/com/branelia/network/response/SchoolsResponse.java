/*
 * Holds the SchoolModel entries that Gson reads from the schoollist key.
 */
package com.branelia.network.response;

import com.branelia.network.model.SchoolModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SchoolsResponse extends GyBaseResponse{

    @SerializedName("schoollist")
    public ArrayList<SchoolModel> schools;
}
