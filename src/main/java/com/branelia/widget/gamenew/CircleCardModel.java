/*
 * Jigsaw card model that also reads the JSON key wordid through Gson.
 */
package com.branelia.widget.gamenew;

import com.branelia.network.model.JigsawModel;
import com.google.gson.annotations.SerializedName;

public class CircleCardModel extends JigsawModel {
    @SerializedName("wordid")
    public String wordid;
}
