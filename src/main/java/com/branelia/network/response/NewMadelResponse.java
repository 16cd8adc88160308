/*
 * Holds NewMedalModel entries read from passlist. The field stays null when that key is missing.
 */
package com.branelia.network.response;

import com.branelia.network.model.NewMedalModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewMadelResponse extends GyBaseResponse{
    @SerializedName("passlist")
    public ArrayList<NewMedalModel> newMedalModels;
}
