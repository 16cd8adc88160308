/*
 * Answers the location request of the complete-info form: the loading view is hidden on every
 * outcome, and only a successful response is stored in locationResponse before showCityPicker
 * runs.
 */
package com.branelia.fragment;

import com.branelia.network.response.HDLocationResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Provinces and cities for the complete-info picker; the picker opens once they arrive.
 */
class CompleteInfoLocationCallback extends HttpCallback<HDLocationResponse> {
    final CompleteInfoFragment fragment;

    CompleteInfoLocationCallback(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HDLocationResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // Stored before showCityPicker is called; an unsuccessful or failed response leaves
            // the picker unopened.
            fragment.locationResponse = response;
            fragment.showCityPicker();
        }
    }

    @Override
    public void onFailed(HDLocationResponse response, Throwable error) {
        fragment.showLoading(false);
    }
}
