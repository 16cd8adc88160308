/*
 * Receives the unlock dialog's pay result for UnlockSceneCallback. Result 1 opens the owner's
 * intent in its context; any other result leaves the scene closed.
 */
package com.branelia.library;

import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogUnlockLevel;

class UnlockPayListener implements DialogUnlockLevel.IPayResultListener {
    final UnlockSceneCallback owner;

    UnlockPayListener(UnlockSceneCallback unlockSceneCallback) {
        this.owner = unlockSceneCallback;
    }

    @Override
    public void onPayResult(int i) {
        if (i == 1) {
            ViewUtils.startActivityWithAnimation(this.owner.context, this.owner.intent, LayoutOrientation.NONE);
        }
    }
}
