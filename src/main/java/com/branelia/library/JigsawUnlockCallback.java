/*
 * Handles the server reply to unlocking one jigsaw card. On success it stores the unlock under a
 * private key derived from cardKey, marks the card owned, notifies the unlock and card observers,
 * and shows the win screen. On failure it resets the owned flag. Both paths hide the loading
 * indicator, and onSuccess and onFailed cast the raw response and route it to the typed handlers.
 */
package com.branelia.library;

import com.branelia.network.model.JigsawModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.observer.JigsawCardObserver;
import com.branelia.observer.JigsawUnlockObserver;
import com.branelia.event.NotifyManager;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class JigsawUnlockCallback extends HttpCallback {

    final PlayReadActivity activity;

    final String cardKey;
    final JigsawModel jigsaw;

    JigsawUnlockCallback(PlayReadActivity owner, String cardId, JigsawModel card) {
        activity = owner;
        cardKey = cardId;
        jigsaw = card;
    }

    public void onUnlockResponse(GyBaseResponse rsp) {
        activity.showLoading(false);
        if (rsp.isSuccess()) {
            SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey2(cardKey), true);
            jigsaw.isHave = 1;
            NotifyManager.notifyObservers(JigsawUnlockObserver.class, true);
            // Card observers receive the card's jigsawCardId, so they can refresh that one card.
            NotifyManager.notifyObservers(JigsawCardObserver.class, jigsaw.jigsawCardId);
            activity.showJigsawWin(jigsaw);
        }
    }

    public void onUnlockFailed(GyBaseResponse rsp, Throwable e) {
        activity.showLoading(false);
        jigsaw.isHave = 0;
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        onUnlockFailed((GyBaseResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        onUnlockResponse((GyBaseResponse) o);
    }
}
