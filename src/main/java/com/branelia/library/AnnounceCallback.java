/*
 * Handles the announcement request for NewMainActivity: every outcome hides the loading indicator,
 * and a successful response that carries announcement info is stored on the activity and in
 * AnnouncementInfoManager.
 */
package com.branelia.library;

import com.branelia.manager.AnnouncementInfoManager;
import com.branelia.network.response.AnnounceResponse;
import com.cyrerex.lib.http.HttpCallback;

class AnnounceCallback extends HttpCallback {

    final NewMainActivity activity;

    AnnounceCallback(NewMainActivity activity) {
        this.activity = activity;
    }

    public void onAnnounceLoaded(AnnounceResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            // A successful response without announcementInfo leaves the previous model in place.
            if (response.announcementInfo != null) {
                activity.announceModel = response.announcementInfo;
                AnnouncementInfoManager.getInstance().setAnnounceModel(activity.announceModel);
                activity.doNothing();
                // jumpToTin works once: it is cleared before openAnnouncement, so a later load
                // does not open the announcement again.
                if (activity.jumpToTin) {
                    activity.jumpToTin = false;
                    activity.openAnnouncement();
                }
            }
        }
    }

    public void onAnnounceFailed(AnnounceResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable t) {
        this.onAnnounceFailed((AnnounceResponse)response, t);
    }

    @Override
    public void onSuccess(Object response) {
        this.onAnnounceLoaded((AnnounceResponse)response);
    }
}
