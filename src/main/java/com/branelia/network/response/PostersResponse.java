/*
 * Holds the PostersModel entries that Gson reads from the data key.
 */
package com.branelia.network.response;

import com.branelia.network.model.PostersModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostersResponse extends GyBaseResponse{

    @SerializedName("data")
    public ArrayList<PostersModel> datas;
}
