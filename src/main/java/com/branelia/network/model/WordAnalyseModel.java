/*
 * Per-word counts read from JSON: redcount, yellowcount and versionid fill the camel-case int
 * fields, and any absent count stays 0.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class WordAnalyseModel extends GyBaseModel
{
    @SerializedName("word")
    public String word;

    @SerializedName("redcount")
    public int redCount;

    @SerializedName("yellowcount")
    public int yellowCount;

    @SerializedName("versionid")
    public int versionId;
}
