/*
 * Gson response that adds the works list, read from the JSON key mixvideolist, to the
 * GyBaseResponse fields.
 */
package com.branelia.network.response;

import com.branelia.network.model.WorksModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorksResponse extends GyBaseResponse{
    @SerializedName("mixvideolist")
     public ArrayList<WorksModel> worksModels;
}
