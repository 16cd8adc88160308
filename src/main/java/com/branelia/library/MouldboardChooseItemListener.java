/*
 * Opens an edit fragment for the tapped template. The board at the tapped position supplies its
 * modelid and itself, the activity adds its sceneInfo and qrCode, false is passed last, and the
 * fragment is added into fragment_layout.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.listener.LevelMapItemListener;
import com.branelia.widget.MouldboardEditFragment;
import com.belbebex.guaeng.R;

class MouldboardChooseItemListener implements LevelMapItemListener {


    final MouldboardChooseActivity activity;

    MouldboardChooseItemListener(MouldboardChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view, int type) {
        // If the boards list is null or empty, the tap does nothing.
        if(this.activity.boards != null && this.activity.boards.size() > 0) {
            MouldboardEditFragment fragment = MouldboardEditFragment.getInstance(this.activity.boards.get(position).modelid, this.activity.boards.get(position), this.activity.sceneInfo, this.activity.qrCode, false);
            this.activity.addFragment(fragment, R.id.fragment_layout);
        }

    }
}
