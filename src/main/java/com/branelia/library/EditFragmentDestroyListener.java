/*
 * When the mouldboard edit fragment is destroyed, clears blockBack on MouldboardChooseActivity,
 * which MouldboardLoadCallback set before the novice guide opened the editor.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragment;

class EditFragmentDestroyListener implements BaseFragment.onDestroyListener {

    final MouldboardEditClickListener clickListener;

    EditFragmentDestroyListener(MouldboardEditClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDestroy() {
        clickListener.callback.activity.blockBack = false;
    }
}
