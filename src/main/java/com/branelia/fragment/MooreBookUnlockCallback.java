/*
 * Handles the reply to a paid unlock of one book, using the id and price it was given when the
 * request was made. Both outcomes hide the loading indicator. On success it deducts the price
 * locally, notifies BooleanObserver10 observers, opens the book and reloads the first page. It
 * then plays a sound effect and fades the lock overlay of the tapped row.
 */
package com.branelia.fragment;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.util.AnimUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class MooreBookUnlockCallback extends HttpCallback {
    final MooreBookReaderFragment fragment;
    final String radioId;
    final int cost;
    MooreBookUnlockCallback(MooreBookReaderFragment fragment, int cost , String radioId) {
        this.fragment = fragment;
        this.cost = cost;
        this.radioId = radioId;
    }

    public void onUnlocked(GyBaseResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // The balance is reduced locally by cost rather than read again, for example a balance
            // of 50 and a cost of 20 leave 30.
            AppParams.getInstance().getAccount().setMoney(AppParams.getInstance().getAccount().getMoney() - cost);     // 更新余额
            NotifyManager.notifyObservers(BooleanObserver10.class, true);
            fragment.onKeywordChanged(radioId);
            fragment.updatePage(true);
            SoundEffectManager.getInstance().playSound(1005);
            // The overlay image is swapped before the one-second fade to alpha 0, and the
            // animation listener hides the overlay and the price when the fade ends.
            fragment.helper.coverUnluckView.setImageResource(R.drawable.more_category_unlock_bg);
            AnimUtils.fadeAlpha(1000, fragment.helper.coverUnluckView, 1.0F, 0, new MooreBookUnlockAnimationListener(this));
        }
    }

    public void onUnlockFailed(GyBaseResponse response, Throwable error) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        onUnlockFailed((GyBaseResponse) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        onUnlocked((GyBaseResponse) response);
    }
}
