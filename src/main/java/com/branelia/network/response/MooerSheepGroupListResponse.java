/*
 * Holds MooerSheetGroupModel groups read from sheetlist, so the field name list does not match the
 * JSON key.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerSheetGroupModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerSheepGroupListResponse extends GyBaseResponse{

    @SerializedName("sheetlist")
    public ArrayList<MooerSheetGroupModel> list;
}
