/*
 * Once the lucky bag popup closes, makes the finish screen check for a difficulty upgrade.
 */
package com.branelia.library;

import android.widget.PopupWindow;

class LuckyBagDismissListener implements PopupWindow.OnDismissListener {
	final MedalCallback callback;
	LuckyBagDismissListener(MedalCallback cb) {
		callback= cb;
	}

	/** 获得金币奖励 */
	@Override
	public void onDismiss() {
		callback.activity.checkDifficultyUpgrade();
	}
}
