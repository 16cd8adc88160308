/*
 * Holds the HDChildrenModel entries that Gson reads from the data key.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopStudentResponse extends GyBaseResponse{
    @SerializedName("data")
    public ArrayList<HDChildrenModel> childrenModels;
}
