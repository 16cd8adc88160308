/*
 * Holds WordAnalyseGroupModel groups from prolist and BookTypeModel entries from versionlist.
 * WordAnalysesResponse reads the same prolist key into WordAnalyseModel instead.
 */
package com.branelia.network.response;

import com.branelia.network.model.BookTypeModel;
import com.branelia.network.model.WordAnalyseGroupModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WordAnalyseGroupResponse extends GyBaseResponse{

    @SerializedName("prolist")
    public ArrayList<WordAnalyseGroupModel> wordGroupList;

    @SerializedName("versionlist")
    public ArrayList<BookTypeModel> bookTypes;
}
