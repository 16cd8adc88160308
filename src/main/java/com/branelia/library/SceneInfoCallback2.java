/*
 * Handles scene info fetched before a scene is opened. It hides loading and caches a successful
 * response under the scene id. When lock is 0 it shows the unlock-level dialog; otherwise it
 * starts the prepared intent at once. A payment result of 1 in that dialog makes
 * ScenePayResultListener start the same intent, so both routes end at the same screen.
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

final class SceneInfoCallback2 extends QmCallback {

    final Context context;
    final long sceneId;
    final Intent intent;

    SceneInfoCallback2(Context context, long sceneId, Intent intent) {
        this.context = context;
        this.sceneId = sceneId;
        this.intent = intent;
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
        // Loading is hidden before the success check, so it clears on every reply; the context
        // must be a BaseFragmentActivity or the cast throws.
        if (response.isSuccess()) {
            // The key String.valueOf(sceneId) is the one RetrySceneClickListener and the other
            // scene callbacks also use.
            MemoryCache.getInstance().put(String.valueOf(sceneId), response);
            HDSceneInfoModel model = response.getSceneInfoModel();
            // lock equal to 0 routes through the unlock dialog with the level id and goods; any
            // other value opens the scene directly.
            if (model.lock == 0) {
                DialogFactory.showUnlockLevel(context, model.llevelid, model.good, new ScenePayResultListener(this));
            } else {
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
