/*
 * One page of word statistics: the prolist array fills wordGroups, alongside the unit and wordkey
 * strings.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WordAnalyseGroupModel extends GyBaseModel
{
    @SerializedName("prolist")
    public ArrayList<WordAnalyseModel> wordGroups;

    @SerializedName("unit")
    public String unit;

    @SerializedName("wordkey")
    public String wordKey;

    /**
     * hasMore and pageIndex have no annotation; they start at false and 1 when an instance is
     * constructed.
     */
    public boolean hasMore = false;

    public int pageIndex = 1;
}
