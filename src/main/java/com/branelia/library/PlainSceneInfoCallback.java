/*
 * Loads scene info and, on success, caches it under the scene id and opens the given intent, with
 * no lock check or unlock dialog. A failure only hides the loading indicator, so the scene stays
 * closed.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;

import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.sdk.utils.MemoryCache;
import com.cyrerex.lib.ui.BaseFragmentActivity;

final class PlainSceneInfoCallback extends QmCallback {
    final Context context;
    final Intent intent;
    final long sceneId;

    PlainSceneInfoCallback(Context context, long sceneId, Intent intent) {
        this.context = context;
        this.sceneId = sceneId;
        this.intent = intent;
    }

    /**
     * The context must be a BaseFragmentActivity, or the cast below throws; loading is hidden on
     * every reply, before the success check.
     */
    public void onSceneInfoLoaded(HDSceneInfoResponse hDSceneInfoResponse) {
        ((BaseFragmentActivity) this.context).showLoading(false);
        if (hDSceneInfoResponse.isSuccess()) {
            // RefreshClickListener reads this same String.valueOf(sceneId) key.
            MemoryCache.getInstance().put(String.valueOf(this.sceneId), hDSceneInfoResponse);
            ViewUtils.startActivityWithAnimation(this.context, this.intent, LayoutOrientation.NONE);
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
