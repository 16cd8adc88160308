/*
 * Holds MooerSheetModel sheets from sheetlist, a second list from recommendlist, and an int
 * totalcount.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerSheetModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerSheepListResponse extends GyBaseResponse{

    @SerializedName("totalcount")
    public int totalcount;

    @SerializedName("sheetlist")
    public ArrayList<MooerSheetModel> list;

    @SerializedName("recommendlist")
    public ArrayList<MooerSheetModel> recommendlist;
}
