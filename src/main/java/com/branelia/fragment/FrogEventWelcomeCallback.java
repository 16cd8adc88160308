/*
 * Callback for the welcome request. On a successful response it stores the response and its coin
 * model in HDFrogEventFragment's static fields, saves the coins, and queues the response's MP3
 * download into the app's MP3 directory. Failures are passed to an empty handler.
 */
package com.branelia.fragment;

import com.branelia.AppEnvironment;
import com.branelia.manager.DownloadFileManager;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.WelcomeRsp;

final class FrogEventWelcomeCallback extends QmCallback {

    public void handleWelcome(WelcomeRsp welcomeRsp) {
        // Responses that report no success leave the static fields as they were, so
        // FrogEventDataTask sees welcomeRsp as null or unchanged.
        if (welcomeRsp.isSuccess()) {
            HDFrogEventFragment.welcomeRsp = welcomeRsp;
            HDFrogEventFragment.guaBiModel = welcomeRsp.getGuaBiModel();
            HDFrogEventFragment.saveGuaBi();
            // The download is queued from the stored static field, which now holds this same
            // response.
            DownloadFileManager.getInstance().addTask(AppEnvironment.getMp3Dir(), HDFrogEventFragment.welcomeRsp.getMp3());
        }
    }

    public void handleWelcomeError(WelcomeRsp welcomeRsp, Throwable e) {
    }

    @Override
    public void onSuccess(Object response) {
        WelcomeRsp welcomeRsp = (WelcomeRsp) response;
        handleWelcome(welcomeRsp);
    }

    @Override
    public void onFailed(Object response, Throwable e) {
        // The failed response is cast like the success one; handleWelcomeError ignores both it and
        // the error.
        WelcomeRsp welcomeRsp = (WelcomeRsp) response;
        handleWelcomeError(welcomeRsp, e);
    }
}
