/*
 * Handles the reply to the address form submission, and both success and failure hide the loading
 * view. A reply that reports success notifies BooleanObserver10 observers with true, opens the
 * lesson's link in a web page with a finish button and closes the form.
 */
package com.branelia.library;

import com.branelia.activity.WebPageActivity;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class WeLessonSubmitCallback extends HttpCallback<GyBaseResponse> {
    final WeLessonAddressActivity activity;

    WeLessonSubmitCallback(WeLessonAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(GyBaseResponse resp, Throwable cause) {
        handleFailure(resp, cause);
    }

    public void handleFailure(GyBaseResponse resp, Throwable cause) {
        activity.showLoading(false);
    }

    @Override
    public void onSuccess(GyBaseResponse resp) {
        handleResponse(resp);
    }

    public void handleResponse(GyBaseResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            //发送通知，并跳转h5
            NotifyManager.notifyObservers(BooleanObserver10.class,true);
            WebPageActivity.startPageWithFinishButton(activity, "", activity.linkUrl,true);
            // Finishing after starting the web page removes the form from the back stack, so going
            // back does not return to the submitted form.
            activity.finish();
        }
    }
}
