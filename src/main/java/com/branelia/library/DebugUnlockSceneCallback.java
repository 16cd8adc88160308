/*
 * Handles the scene-info reply before opening a scene. It hides the loading indicator and caches a
 * successful response under the scene id. It then either opens the intent directly or shows an
 * unlock dialog, whose pay result opens it through DebugUnlockPayListener. AppConfig.unlockAll can
 * force the direct path.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;

import com.branelia.AppConfig;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.util.DialogFactory;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.sdk.utils.MemoryCache;
import com.cyrerex.lib.ui.BaseFragmentActivity;

final class DebugUnlockSceneCallback extends QmCallback {
    final Context context;
    final Intent intent;
    final long sceneId;

    DebugUnlockSceneCallback(Context context, long sceneId, Intent intent) {
        this.context = context;
        this.sceneId = sceneId;
        this.intent = intent;
    }

    /**
     * The context must be a BaseFragmentActivity, or the cast below throws; loading is hidden
     * before the success check, so it clears on every reply.
     */
    public void onSceneInfoLoaded(HDSceneInfoResponse hDSceneInfoResponse) {
        ((BaseFragmentActivity) this.context).showLoading(false);
        if (hDSceneInfoResponse.isSuccess()) {
            // Cached under String.valueOf(sceneId), the same key RefreshClickListener reads back.
            MemoryCache.getInstance().put(String.valueOf(this.sceneId), hDSceneInfoResponse);
            HDSceneInfoModel sceneInfoModel = hDSceneInfoResponse.getSceneInfoModel();
            // With the flag set, the scene opens without the unlock dialog
            if (AppConfig.unlockAll) {
                sceneInfoModel.lock = 1;
            }
            // With lock 0 and unlockAll off, the dialog is shown for llevelid and good; lock 1
            // opens the intent at once.
            if (sceneInfoModel.lock == 0) {
                DialogFactory.showUnlockLevel(this.context, sceneInfoModel.llevelid, sceneInfoModel.good, new DebugUnlockPayListener(this));
            } else {
                ViewUtils.startActivityWithAnimation(this.context, this.intent, LayoutOrientation.NONE);
            }
        }
    }

    public void onSceneInfoFailed(HDSceneInfoResponse hDSceneInfoResponse, Throwable th) {
        ((BaseFragmentActivity) this.context).showLoading(false);
    }

    @Override
    public void onFailed(Object obj, Throwable th) {
        onSceneInfoFailed((HDSceneInfoResponse) obj, th);
    }

    @Override
    public void onSuccess(Object obj) {
        onSceneInfoLoaded((HDSceneInfoResponse) obj);
    }
}
