/*
 * Gson-mapped record of a user work that combines scene, lesson, video, user and counter fields.
 * Many fields accept alternate JSON spellings, so one class parses payloads that name keys
 * differently; if two spellings appear in one object, Gson keeps the last one it reads. score and
 * filePath have no annotation, so Gson's naming policy gives them their JSON names.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class WorksModel extends GyBaseModel
{
    @SerializedName("workid")
    public int id;

    @SerializedName(value = "user_id")
    public String userId;

    @SerializedName(alternate = "scene_id", value = "sceneid")
    public long sceneId;

    @SerializedName(alternate = "lesson_id", value = "lessonid")
    public String lessonId;

    @SerializedName("coverpath")
    public String coverPath;

    @SerializedName(alternate = "video_url", value = "videoUrl") // 可能是 videoUrl 也可能是 video_url
    public String videoUrl;

    /**
     * The plain id key lands here as a string, while the int id field reads workid.
     */
    @SerializedName(alternate = {"id", "mixvideoid"}, value = "mixvideoId")
    public String mixvideoId;

    @SerializedName("createtime")
    public String createTime;

    @SerializedName("scenetitle")
    public String sceneTitle;

    @SerializedName(alternate = "title", value = "lessontitle")
    public String lessonTitle;

    @SerializedName("name")
    public String userName;

    @SerializedName("photo")
    public String userPhoto;

    @SerializedName("sex")
    public String userSex;

    @SerializedName(alternate = "haspraise", value = "hasPraise")
    public int hasPraise;

    @SerializedName("praisecount")
    public int praisecount;

    @SerializedName("commentcount")
    public int commentcount;

    @SerializedName("pubcount")
    public int pubcount;

    @SerializedName("viplevel")
    public int userViplevel;

    public float score;

    public String filePath;
}
