/*
 * Holds a welcome reply: a GuaBiModel from "guabi", text from "content" and a string from "mp3".
 * Each stays null when its key is absent.
 */
package com.branelia.network2.response;

import com.branelia.network.model.GuaBiModel;
import com.google.gson.annotations.SerializedName;

public class WelcomeRsp extends BaseRsp {

    @SerializedName("guabi")
    private GuaBiModel guaBiModel;
    /**
     * Mapped from "content"; the contet spelling of the field and its accessors has no effect on
     * parsing.
     */
    @SerializedName("content")
    private String contet;
    @SerializedName("mp3")
    private String mp3;

    public String getContet() {
        return contet;
    }

    public GuaBiModel getGuaBiModel() {
        return guaBiModel;
    }

    public String getMp3() {
        return mp3;
    }

    public void setContet(String contet) {
        this.contet = contet;
    }

    public void setGuaBiModel(GuaBiModel guaBiModel) {
        this.guaBiModel = guaBiModel;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }
}
