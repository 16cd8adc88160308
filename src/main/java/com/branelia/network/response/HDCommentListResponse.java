/*
 * Comment page: totalcount fills count, praiselist fills praiseList and commentlist fills list,
 * and both lists hold ChildMessageModel entries.
 */
package com.branelia.network.response;

import com.branelia.network.model.ChildMessageModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDCommentListResponse extends GyBaseResponse
{
    @SerializedName("totalcount")
    public int count;

    @SerializedName("praiselist")
    public ArrayList<ChildMessageModel> praiseList;

    @SerializedName("commentlist")
    public ArrayList<ChildMessageModel> list;
}
