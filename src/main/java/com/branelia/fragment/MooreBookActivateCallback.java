/*
 * Handles the reply to an activation-code request, and both outcomes hide the loading indicator.
 * On success, the returned book id (radoiid) is passed to onKeywordChanged and the first page is
 * reloaded with updatePage(true). A failed or unsuccessful reply changes nothing else.
 */
package com.branelia.fragment;

import com.branelia.network.response.MooreCodeResponse;
import com.cyrerex.lib.http.HttpCallback;

class MooreBookActivateCallback extends HttpCallback {
    final MooreBookReaderFragment fragment;
    MooreBookActivateCallback(MooreBookReaderFragment fragment) {
        this.fragment = fragment;
    }

    public void onActivated(MooreCodeResponse response) {
        fragment.showLoading(false);
        if(response.isSuccess()) {
            fragment.onKeywordChanged(response.data.radoiid);
            fragment.updatePage(true);
        }
    }

    public void onActivateFailed(MooreCodeResponse response, Throwable error) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        onActivateFailed((MooreCodeResponse) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        onActivated((MooreCodeResponse) response);
    }
}
