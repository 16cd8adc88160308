/*
 * Opens MouldboardEditFragment for the first board of MouldboardChooseActivity, passing its
 * modelid, the board, the scene info, the QR code and the novice-guide flag. The fragment's
 * destroy listener clears blockBack again.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.widget.MouldboardEditFragment;
import com.belbebex.guaeng.R;

class MouldboardEditClickListener implements View.OnClickListener {

    final MouldboardLoadCallback callback;

    MouldboardEditClickListener(MouldboardLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // With no boards, for example before the list loads or when every board was filtered out,
        // the click does nothing.
        if (callback.activity.boards != null && callback.activity.boards.size() > 0) {
            MouldboardEditFragment mouldboardEditFragment = MouldboardEditFragment.getInstance(
                    callback.activity.boards.get(0).modelid,
                    callback.activity.boards.get(0),
                    callback.activity.sceneInfo,
                    callback.activity.qrCode, callback.activity.isNoviceGuide);
            mouldboardEditFragment.setOnDestroyListener(new EditFragmentDestroyListener(this));
            callback.activity.addFragment(mouldboardEditFragment, R.id.fragment_layout);
        }
    }
}
