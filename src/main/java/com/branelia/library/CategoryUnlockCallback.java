/*
 * Reacts to a category unlock request from BookListActivity. On success it notifies
 * BooleanObserver10 and BooleanObserver4 observers, plays a sound, swaps the lock image, fades it
 * out together with guabiBg and guabiText, and then reloads the books.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver10;
import com.branelia.event.BooleanObserver4;
import com.branelia.event.NotifyManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;
import com.branelia.util.AnimUtils;

class CategoryUnlockCallback extends HttpCallback {

    final BookListActivity activity;
    CategoryUnlockCallback(BookListActivity activity) {
        this.activity = activity;
    }

    public void onUnlockSuccess(GyBaseResponse rsp) {
        activity.showLoading(false);
        if (rsp.isSuccess()) {
            NotifyManager.notifyObservers(BooleanObserver10.class, true);
            NotifyManager.notifyObservers(BooleanObserver4.class, true);
            SoundEffectManager.getInstance().playSound(1005);
            activity.bookAdapter2.lockImage.setImageResource(R.drawable.more_category_unlock_bg);
            // All three views fade from alpha 1 to 0 with the same first argument, and only the
            // lock image's fade carries HideViewsAnimationListener.
            AnimUtils.fadeAlpha(1000, activity.bookAdapter2.lockImage, 1f, 0f, new HideViewsAnimationListener(this));
            AnimUtils.fadeAlpha(1000, activity.bookAdapter2.guabiBg, 1f, 0f, null);
            AnimUtils.fadeAlpha(1000, activity.bookAdapter2.guabiText, 1f, 0f, null);
            // loadBooks runs right after the fades start, not when they end, so the reload
            // overlaps the animation.
            activity.loadBooks();
        }
    }

    public void onUnlockError(GyBaseResponse rsp, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onUnlockError((GyBaseResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onUnlockSuccess((GyBaseResponse) o);
    }

}
