/*
 * Receives the unlock dialog's pay result for DebugUnlockSceneCallback. Result 1 opens the scene
 * with the owner's context and intent; any other result opens nothing.
 */
package com.branelia.library;

import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogUnlockLevel;

class DebugUnlockPayListener implements DialogUnlockLevel.IPayResultListener {
    final DebugUnlockSceneCallback owner;

    DebugUnlockPayListener(DebugUnlockSceneCallback debugUnlockSceneCallback) {
        this.owner = debugUnlockSceneCallback;
    }

    @Override
    public void onPayResult(int i) {
        if (i == 1) {
            ViewUtils.startActivityWithAnimation(this.owner.context, this.owner.intent, LayoutOrientation.NONE);
        }
    }
}
