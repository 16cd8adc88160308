/*
 * Opens a scene from its fetched info. It hides loading and caches a successful response under the
 * scene id. When lock is 0 it shows the unlock-level dialog; otherwise it starts WatchTvActivity
 * carrying the scene id and extra string. A payment result of 1 in that dialog makes
 * LevelPayResultListener open the level detail screen rather than the scene.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;

import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.util.DialogFactory;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.sdk.utils.MemoryCache;
import com.cyrerex.lib.ui.BaseFragmentActivity;

final class SceneOpenCallback extends QmCallback {

    final Context context;
    final long sceneId;
    final String extra;

    SceneOpenCallback(Context context, long sceneId, String extra) {
        this.context = context;
        this.sceneId = sceneId;
        this.extra = extra;
    }

    @Override
    public void onFailed(Object response, Throwable e) {
        onSceneInfoError((HDSceneInfoResponse) response, e);
    }

    @Override
    public void onSuccess(Object response) {
        onSceneInfo((HDSceneInfoResponse) response);
    }

    public void onSceneInfo(HDSceneInfoResponse response) {
        ((BaseFragmentActivity) context).showLoading(false);
        // Loading is hidden before the success check, so every reply clears it; the context must
        // be a BaseFragmentActivity or the cast throws.
        if (response.isSuccess()) {
            // cache the scene info response
            MemoryCache.getInstance().put(String.valueOf(sceneId), response);
            HDSceneInfoModel model = response.getSceneInfoModel();
            // A lock of 0 shows the dialog, and the model is handed to the listener so it can read
            // the level id after payment.
            if (model.getLock() == 0) {
                DialogFactory.showUnlockLevel(context, model.llevelid, model.good,
                        new LevelPayResultListener(this, model));
            } else {
                Intent intent = new Intent(context, WatchTvActivity.class);
                // The scene id travels as a long under "extra0" and the extra string under
                // "extra4", so the receiving screen must read them with those keys and types.
                intent.putExtra("extra0", sceneId);
                intent.putExtra("extra4", extra);
                ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.NONE);
            }
        }
    }

    /**
     * A failed request only clears loading; no message or navigation follows.
     */
    public void onSceneInfoError(HDSceneInfoResponse response, Throwable e) {
        ((BaseFragmentActivity) context).showLoading(false);
    }

}
