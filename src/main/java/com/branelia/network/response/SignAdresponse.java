/*
 * Holds the SignAdmodel entries that Gson reads from the data key.
 */
package com.branelia.network.response;

import com.branelia.network.model.SignAdmodel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SignAdresponse extends GyBaseResponse{
    @SerializedName("data")
    public ArrayList<SignAdmodel> signAdmodels;
}
