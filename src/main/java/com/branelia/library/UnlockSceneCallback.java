/*
 * Checks a scene's lock before opening it. On a successful reply it hides loading and caches the
 * response under the scene id. It then either opens the intent or shows the unlock dialog, which
 * opens it through UnlockPayListener after payment. A failed reply only hides loading.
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

final class UnlockSceneCallback extends QmCallback {
    final Context context;
    final Intent intent;
    final long sceneId;

    UnlockSceneCallback(Context context, long sceneId, Intent intent) {
        this.context = context;
        this.sceneId = sceneId;
        this.intent = intent;
    }

    /**
     * The context must be a BaseFragmentActivity, or the cast below throws.
     */
    public void onSceneInfoLoaded(HDSceneInfoResponse hDSceneInfoResponse) {
        ((BaseFragmentActivity) this.context).showLoading(false);
        if (hDSceneInfoResponse.isSuccess()) {
            MemoryCache.getInstance().put(String.valueOf(this.sceneId), hDSceneInfoResponse);
            HDSceneInfoModel sceneInfoModel = hDSceneInfoResponse.getSceneInfoModel();
            // lock 0 shows the dialog for llevelid and good; lock 1 opens the intent at once.
            if (sceneInfoModel.lock == 0) {
                DialogFactory.showUnlockLevel(this.context, sceneInfoModel.llevelid, sceneInfoModel.good, new UnlockPayListener(this));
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
        // An object that is not an HDSceneInfoResponse would throw ClassCastException here.
        onSceneInfoFailed((HDSceneInfoResponse) obj, th);
    }

    @Override
    public void onSuccess(Object obj) {
        onSceneInfoLoaded((HDSceneInfoResponse) obj);
    }
}
