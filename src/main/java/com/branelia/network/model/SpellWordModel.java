/*
 * Holds one word option of a spelling question: its id, its text and its image path, all kept as
 * strings.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class SpellWordModel extends GyBaseModel{
    @SerializedName("coverpath")
    public String coverpath;   //选项coverpath

    @SerializedName("wordid")
    public String wordid;    //word id

    @SerializedName("wordtitle")
    public String wordtitle;  //选项内容
}
