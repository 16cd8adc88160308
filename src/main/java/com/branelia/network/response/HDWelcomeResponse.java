/*
 * Gson reads an mp3 string, the content text into the field contet, and a guabi model.
 */
package com.branelia.network.response;

import com.branelia.network.model.GuaBiModel;
import com.google.gson.annotations.SerializedName;

public class HDWelcomeResponse extends GyBaseResponse {

    @SerializedName("mp3")
    public String mp3;

    @SerializedName("content")
    public String contet;

    @SerializedName("guabi")
    public GuaBiModel guaBiModel;
}
