/*
 * Callback for the show-invite request that toggles the recommend red point on the parent mode
 * screen.
 */
package com.branelia.library;

import com.branelia.network.response.ShowInviteResponse;
import com.branelia.network2.base.QmCallback;

class InviteCallback extends QmCallback {
    final ParentModeActivity activity;

    InviteCallback(ParentModeActivity parentModeActivity) {
        this.activity = parentModeActivity;
    }

    public void handleSuccess(ShowInviteResponse showInviteResponse) {
        if (showInviteResponse.isSuccess()) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so redShow 1 shows the dot and any
            // other value hides it. An unsuccessful reply or a failure leaves it unchanged.
            this.activity.recommendRedpoint.setVisibility(showInviteResponse.redShow == 1 ? 0 : 8);
        }
    }

    public void handleFailure(ShowInviteResponse showInviteResponse, Throwable th) {
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((ShowInviteResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((ShowInviteResponse) o);
    }
}
