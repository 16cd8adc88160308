/*
 * Finishes the complete-info submit: loading is hidden on any outcome; on success the returned
 * user is stored and saved through AppParams, then HomeMainActivity starts and the parent activity
 * finishes.
 */
package com.branelia.fragment;

import com.branelia.AppParams;
import com.branelia.library.HomeMainActivity;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * The saved profile: it becomes the signed-in user and the app goes on to the home screen.
 */
class CompleteInfoSubmitCallback extends HttpCallback<HDUserResponse> {
    final CompleteInfoFragment fragment;

    CompleteInfoSubmitCallback(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HDUserResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // A successful answer without a user still moves on to the home screen, leaving the
            // stored user unchanged.
            if (response.user != null) {
                AppParams.getInstance().setUser2(response.user);
                AppParams.getInstance().saveAppParams2();
            }
            fragment.getParentActivity().startActivity(HomeMainActivity.class);
            fragment.getParentActivity().finish();
        }
    }

    /**
     * A failure only hides the loading view, so the form stays open for another try.
     */
    @Override
    public void onFailed(HDUserResponse response, Throwable error) {
        fragment.showLoading(false);
    }
}
