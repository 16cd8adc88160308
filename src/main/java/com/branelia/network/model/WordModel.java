/*
 * Word entry whose camel-case JSON keys (wordKey, wordCh, wordInfo, wordVolume, wordExtra) map to
 * shorter field names; every value is kept as a string.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class WordModel extends GyBaseModel
{
    @SerializedName("wordKey")
    public String key;

    @SerializedName("wordCh")
    public String ch;

    @SerializedName("wordInfo")
    public String info;

    @SerializedName("wordVolume")
    public String volume;

    @SerializedName("wordExtra")
    public String extra;
}
