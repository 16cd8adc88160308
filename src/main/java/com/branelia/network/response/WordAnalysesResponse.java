/*
 * Holds the WordAnalyseModel entries that Gson reads from the prolist key.
 */
package com.branelia.network.response;

import com.branelia.network.model.WordAnalyseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WordAnalysesResponse extends GyBaseResponse{

    @SerializedName("prolist")
    public ArrayList<WordAnalyseModel> wordsGroup;
}
