/*
 * Gson model for one scored voice recording, holding the user, scene and lesson ids, the file
 * path, the overall score, a subtitle and the per-word scores.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDVoiceModel extends GyBaseModel {

    @SerializedName("userid")
    public long userId;

    @SerializedName("sceneid")
    public long sceneId;

    @SerializedName("lessonid")
    public String lessonId;

    @SerializedName("filepath")
    public String filePath;

    @SerializedName("score")
    public float score;

    @SerializedName("subtitle")
    public String subTitle;

    /**
     * wordScore stays a raw JSON string, so callers must parse it themselves to get the word
     * entries.
     */
    @SerializedName("wordscore")
    public String wordScore;// "wordscore":"[{"w":"I","s":"A","b":2,"e":3},{"w":"want","s":"A","b":4,"e":4}]",
}
