/*
 * One quiz question with its answer text, stem id and number, a UI state code, and two lists of
 * picture choices.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 知识抢答项
 */
public class GameChooseItemModel extends GyBaseModel {

    public String title;//题目
    public String answer;//正确答案

    @SerializedName("stemid")
    public int stepId;

    @SerializedName("stemnum")
    public int stepNum;

    /**
     * Per the note, 0 is edit, 1 is choose, 2 is correct and 3 is wrong. Nothing here limits the
     * value to that range.
     */
    public int state;//0-进入编辑模式 1-选择模式 2-正确模式 3-错误模式
    public ArrayList<GameCommonPicModel> srcChoices;
    public ArrayList<GameCommonPicModel> choices;


}
