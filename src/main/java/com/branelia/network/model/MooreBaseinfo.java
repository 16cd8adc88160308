/*
 * Basic sheet info read from JSON: id, title, author, text, two covers and an added flag.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class MooreBaseinfo extends GyBaseModel {
    @SerializedName("sheetid")
    public String sheetid;

    @SerializedName("title")
    public String title;

    @SerializedName("author")
    public String author;

    @SerializedName("content")
    public String content;

    @SerializedName("coverpath1")
    public String coverpath1;

    @SerializedName("coverpath2")
    public String coverpath2;

    @SerializedName("isadd")
    public int isadd;
}
