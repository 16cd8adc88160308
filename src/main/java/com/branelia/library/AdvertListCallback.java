/*
 * Handles the advert-list request for SignNewActivity1. A success with a non-empty list replaces
 * the activity's adverts and refreshes adAdapter. A failure hides the spinner and shows the
 * activity's loading dialog.
 */
package com.branelia.library;

import com.branelia.network.response.AdvertListResponse;
import com.cyrerex.lib.http.HttpCallback;

class AdvertListCallback extends HttpCallback {

    final SignNewActivity1 activity;
    AdvertListCallback(SignNewActivity1 activity) {
        this.activity = activity;
    }

    public void onAdvertsLoaded(AdvertListResponse rsp) {
        activity.showLoading(false);
        // An unsuccessful or empty response leaves the earlier adverts in place.
        if (rsp.isSuccess() && rsp.list != null && rsp.list.size() > 0) {
            activity.adverts = rsp.list;
            activity.adAdapter.notifyDataSetChanged();
        }
    }

    public void onAdvertsError(AdvertListResponse rsp, Throwable t) {
        activity.showLoading(false);
        activity.showLoadingDialog();
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onAdvertsError((AdvertListResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onAdvertsLoaded((AdvertListResponse) o);
    }

}
