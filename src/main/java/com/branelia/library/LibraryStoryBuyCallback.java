/*
 * Completes a scene purchase started by LibraryStoryAdapter.purchase. Both outcomes call
 * showLoading(false). A successful reply notifies BooleanObserver10 and BooleanObserver4, plays
 * sound 1005, hides the lock on the last tapped book cell and refreshes the story list. After 500
 * ms it runs a LibraryStoryWatchRunnable that opens the bought scene.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.event.BooleanObserver10;
import com.branelia.event.BooleanObserver4;
import com.branelia.event.NotifyManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class LibraryStoryBuyCallback extends HttpCallback {
    final LibraryStoryAdapter owner;
    final HDSceneInfoModel model;
    final long time;
    final int position;

    LibraryStoryBuyCallback(LibraryStoryAdapter adapter, HDSceneInfoModel model, long time, int position) {
        owner = adapter;
        this.model = model;
        this.time = time;
        this.position = position;
    }

    @Override
    public void onFailed(Object o, Throwable throwable) {
        GyBaseResponse response = (GyBaseResponse) o;

        handleFailure(response, throwable);
    }

    @Override
    public void onSuccess(Object o) {
        GyBaseResponse response = (GyBaseResponse) o;
        handleSuccess(response);
    }

    public void handleFailure(GyBaseResponse response, Throwable throwable) {
        owner.activity.showLoading(false);
    }

    public void handleSuccess(GyBaseResponse response) {
        owner.activity.showLoading(false);
        // An unsuccessful reply stops here, after only the loading call.
        if (!response.isSuccess()) {
            return;
        } else {
            NotifyManager.notifyObservers(BooleanObserver10.class, true);
            NotifyManager.notifyObservers(BooleanObserver4.class, true);
            //关卡购买成功音效
            SoundEffectManager.getInstance().playSound(1005);
            //购买成功之后把锁子去掉
            owner.holder.lockImg.setVisibility(View.GONE);
            // owner.holder is the cell from the most recent book tap, so it must be non-null by
            // this point. The refresh below rebinds the rows from their models.
            owner.activity.adapter.notifyDataSetChanged();
            LibraryStoryWatchRunnable watchRunnable = new LibraryStoryWatchRunnable(this);
            // The launch runs on the activity's handler 500 ms after this refresh is requested.
            this.owner.activity.getHandler().postDelayed(watchRunnable, 500);
            return;
        }
    }

}
