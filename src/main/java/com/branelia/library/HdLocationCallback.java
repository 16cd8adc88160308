/*
 * Handles the reply to a location request for WeLessonAddressActivity. Both success and failure
 * hide the loading indicator, and only a reply that reports success is stored on the activity and
 * opens its picker.
 */
package com.branelia.library;

import com.branelia.network.response.HDLocationResponse;
import com.branelia.network2.base.QmCallback;

class HdLocationCallback extends QmCallback<HDLocationResponse> {
    final WeLessonAddressActivity activity;

    HdLocationCallback(WeLessonAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(HDLocationResponse resp, Throwable cause) {
        handleLocationFailure(resp, cause);
    }

    public void handleLocationFailure(HDLocationResponse resp, Throwable cause) {
        activity.showLoading(false);
    }

    @Override
    public void onSuccess(HDLocationResponse resp) {
        handleLocation(resp);
    }

    public void handleLocation(HDLocationResponse response) {
        activity.showLoading(false);
        // A reply that arrives but reports failure only hides the loading view, so any earlier
        // locationResponse stays in place and no picker opens.
        if (response.isSuccess()) {
            activity.locationResponse = response;
            activity.showPicker();
        }
    }
}
