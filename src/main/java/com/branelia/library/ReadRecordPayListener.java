/*
 * Receives the unlock dialog's pay result for ReadRecordUnlockCallback. Result 1 opens the owner's
 * intent with startActivityWithAnimation, without the request code that the unlocked path uses.
 */
package com.branelia.library;

import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogUnlockLevel;

class ReadRecordPayListener implements DialogUnlockLevel.IPayResultListener {
    final ReadRecordUnlockCallback owner;

    ReadRecordPayListener(ReadRecordUnlockCallback readRecordUnlockCallback) {
        this.owner = readRecordUnlockCallback;
    }

    @Override
    public void onPayResult(int i) {
        if (i == 1) {
            ViewUtils.startActivityWithAnimation(this.owner.activity, this.owner.intent, LayoutOrientation.NONE);
        }
    }
}
