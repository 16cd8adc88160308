/*
 * Result listener for the gift exchange dialog. It asks the host activity to reload its data, but
 * only when that activity is a ParentModeActivity; otherwise it does nothing.
 */
package com.branelia.fragment;

import com.branelia.library.ParentModeActivity;
import com.branelia.widget.GiftExchangeDialog;

class ParentModeResultListener implements GiftExchangeDialog.OnResult {
    final SettingsFragment fragment;

    ParentModeResultListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult() {
        if (fragment.getActivity() instanceof ParentModeActivity) {
            ((ParentModeActivity)fragment.getActivity()).refreshData();
        }
    }
}
