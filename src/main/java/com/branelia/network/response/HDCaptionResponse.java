/*
 * Caption payload: a framenumber integer, the subtitlelist array as HDCaptionModel entries and the
 * keywordlist array as HDKeywordModel entries, with each list null when its key is absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDKeywordModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDCaptionResponse extends GyBaseResponse
{

    @SerializedName("framenumber")
    public int frameNumber;

    @SerializedName("subtitlelist")
    public ArrayList<HDCaptionModel> hdCaptionModels;

    @SerializedName("keywordlist")
    public ArrayList<HDKeywordModel> hdKeywordModels;
}
