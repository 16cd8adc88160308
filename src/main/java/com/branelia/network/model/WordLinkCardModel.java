/*
 * Card in a word-link list: a word and its file path from JSON, plus finishTag, which has no key
 * annotation.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class WordLinkCardModel extends GyBaseModel
{
    @SerializedName("word")
    public String word;

    @SerializedName("filepath")
    public String filepath;

    public int finishTag; // 自定义
}
