/*
 * Opens the follow-word screen for a clicked level, passing the adapter's context and the level's
 * id, for every position except 3.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network2.bean.JumpFrogBean;

class LevelClickListener implements View.OnClickListener {
    final int position;
    final JumpFrogBean.LevelsBean levelBean;
    final JumpFrogActivity.MyAdapter adapter;

    LevelClickListener(JumpFrogActivity.MyAdapter adapter, int position, JumpFrogBean.LevelsBean levelBean) {
        this.adapter = adapter;
        this.position = position;
        this.levelBean = levelBean;
    }

    @Override
    public void onClick(View v) {
        // A click on the item at position 3 does nothing.
        if (position != 3) {
            FrogFollowWordActivity.start(adapter.context, levelBean.getId());
        }
    }
}
