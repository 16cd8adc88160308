/*
 * Groups study records under one scene: a SceneModel plus its list of lesson records and an opened
 * flag that starts false.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 学习记录 以场景为group
 */
public class StudySceneRecordModel extends SceneModel{
    public boolean opened = false;

    @SerializedName("lessonlist")
    public ArrayList<StudyRecordModel> lessonList;
}
