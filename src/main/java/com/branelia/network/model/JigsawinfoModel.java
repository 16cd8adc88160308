/*
 * Wraps the list of jigsaw cards found under the JSON key jigsawlist.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JigsawinfoModel extends GyBaseModel {

    @SerializedName("jigsawlist")
    public ArrayList<JigsawModel> jigsawModels;

}
