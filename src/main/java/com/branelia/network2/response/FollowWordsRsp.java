/*
 * Response for a word-follow result, adding a medals list and the next level description to the
 * fields shared through BaseRsp.
 */
package com.branelia.network2.response;

import com.branelia.network2.bean.JumpFrogBean;
import com.branelia.network2.bean.MedalBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FollowWordsRsp extends BaseRsp {
    /**
     * Filled from the JSON key medals; an absent key leaves it null.
     */
    @SerializedName("medals")
    private ArrayList<MedalBean> jumpFrogMedalList;
    /**
     * Reuses the level shape nested in JumpFrogBean for the key next_level.
     */
    @SerializedName("next_level")
    private JumpFrogBean.LevelsBean nextLevel;

    public ArrayList<MedalBean> getJumpFrogMedalList() {
        return jumpFrogMedalList;
    }

    public JumpFrogBean.LevelsBean getNextLevel() {
        return nextLevel;
    }

    public void setJumpFrogMedalList(ArrayList<MedalBean> jumpFrogMedalList) {
        this.jumpFrogMedalList = jumpFrogMedalList;
    }

    public void setNextLevel(JumpFrogBean.LevelsBean nextLevel) {
        this.nextLevel = nextLevel;
    }
}
