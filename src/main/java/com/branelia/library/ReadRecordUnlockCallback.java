/*
 * Opens a scene from the read-record screen once its info is loaded. A successful reply is cached
 * under the scene id. A locked scene shows the unlock dialog and opens through
 * ReadRecordPayListener after payment. An unlocked one starts for a result with
 * ReadRecordFragment.requestCode, so the caller can receive what it returns.
 */
package com.branelia.library;

import android.content.Intent;

import com.branelia.fragment.ReadRecordFragment;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.util.DialogFactory;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.sdk.utils.MemoryCache;
import com.cyrerex.lib.ui.BaseFragmentActivity;

final class ReadRecordUnlockCallback extends QmCallback {
    final BaseFragmentActivity activity;
    final Intent intent;
    final long sceneId;

    ReadRecordUnlockCallback(BaseFragmentActivity baseFragmentActivity, long sceneId, Intent intent) {
        this.activity = baseFragmentActivity;
        this.sceneId = sceneId;
        this.intent = intent;
    }

    public void onSceneInfoLoaded(HDSceneInfoResponse hDSceneInfoResponse) {
        // Loading is cleared on every reply, successful or not, before the body is checked.
        this.activity.showLoading(false);
        if (hDSceneInfoResponse.isSuccess()) {
            MemoryCache.getInstance().put(String.valueOf(this.sceneId), hDSceneInfoResponse);
            HDSceneInfoModel sceneInfoModel = hDSceneInfoResponse.getSceneInfoModel();
            // lock 0 shows the dialog for llevelid and good; any other value, e.g. 1, opens the
            // scene directly.
            if (sceneInfoModel.lock == 0) {
                DialogFactory.showUnlockLevel(this.activity, sceneInfoModel.llevelid, sceneInfoModel.good, new ReadRecordPayListener(this));
            } else {
                ViewUtils.startActivityForResultWithAnimation(this.activity, this.intent, ReadRecordFragment.requestCode, LayoutOrientation.NONE);
            }
        }
    }

    public void onSceneInfoFailed(HDSceneInfoResponse hDSceneInfoResponse, Throwable th) {
        this.activity.showLoading(false);
    }

    @Override
    public void onFailed(Object obj, Throwable th) {
        // The base callback passes a raw Object, so a reply of another type would throw
        // ClassCastException here.
        onSceneInfoFailed((HDSceneInfoResponse) obj, th);
    }

    @Override
    public void onSuccess(Object obj) {
        onSceneInfoLoaded((HDSceneInfoResponse) obj);
    }
}
