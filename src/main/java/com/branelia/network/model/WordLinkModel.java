/*
 * Word-link game payload: gameid and title strings, plus the wordlist array, whose elements are
 * parsed as WordLinkCardModel into cardList.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WordLinkModel extends GyBaseModel
{
    @SerializedName("gameid")
    public String gameid;

    @SerializedName("title")
    public String title;

    @SerializedName("wordlist")
    public ArrayList<WordLinkCardModel> cardList;
}
