/*
 * Handles the response to a jigsaw save request for one jigsaw model, and loading is hidden in
 * both cases. On success it stores a true flag under a key derived from the session key and sets
 * isHave to 1. It then notifies boolean and string observers and shows the win screen. On failure
 * it sets isHave to 0.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver11;
import com.branelia.event.NotifyManager;
import com.branelia.event.StringObserver5;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class JigsawSaveCallback extends HttpCallback {
    final SpeakPartFragment fragment;
    final String sessionKey;
    final JigsawModel jigsawModel;

    JigsawSaveCallback(SpeakPartFragment fragment, String sessionKey, JigsawModel jigsawModel) {
        this.fragment = fragment;
        this.sessionKey = sessionKey;
        this.jigsawModel = jigsawModel;
    }

    public void onJigsawSuccess(GyBaseResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // The preference key is built from sessionKey through getPrivateKey2, not from
            // sessionKey itself.
            SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey2(sessionKey), true);
            jigsawModel.isHave = 1;
            // Observers receive true first, then the jigsaw card id, and only after that does the
            // win screen open.
            NotifyManager.notifyObservers(BooleanObserver11.class, true);
            NotifyManager.notifyObservers(StringObserver5.class, jigsawModel.jigsawCardId);
            fragment.showJigsawWin(jigsawModel);
        }
    }

    public void onJigsawFailure(GyBaseResponse response, Throwable e) {
        fragment.showLoading(false);
        // Failure sets isHave to 0, whatever value it held before.
        jigsawModel.isHave = 0;
    }

    @Override
    public void onFailed(Object entity, Throwable e) {
        onJigsawFailure((GyBaseResponse)entity, e);
    }

    @Override
    public void onSuccess(Object entity) {
        onJigsawSuccess((GyBaseResponse)entity);
    }
}
