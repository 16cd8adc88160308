/*
 * Receives the unlock dialog's payment result for SceneInfoCallback2 and, only for a result of 1,
 * starts that callback's stored intent, so the scene opens after paying.
 */
package com.branelia.library;

import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogUnlockLevel;

class ScenePayResultListener implements DialogUnlockLevel.IPayResultListener {

    final SceneInfoCallback2 parent;

    ScenePayResultListener(SceneInfoCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onPayResult(int result) {
        if (result == 1) {
            ViewUtils.startActivityWithAnimation(parent.context, parent.intent,
                    LayoutOrientation.NONE);
        }
    }
}
