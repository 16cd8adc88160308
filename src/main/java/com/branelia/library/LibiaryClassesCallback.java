/*
 * Receives the library's class list for LibiaryActivity and hides the loading indicator on either
 * outcome. A successful non-null reply is cached and appended to the activity's classModels, and
 * it supplies the group purchase url before setupTabs runs. The untyped callbacks cast the reply
 * and pass it to the typed ones.
 */
package com.branelia.library;

import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.response.LibiaryClassResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Class list of the picture-book library: caches it and builds one tab per class.
 */
class LibiaryClassesCallback extends HttpCallback {

    final LibiaryActivity activity;

    LibiaryClassesCallback(LibiaryActivity activity) {
        this.activity = activity;
    }

    public void onClassesLoaded(LibiaryClassResponse response) {
        activity.showLoading(false);
        if (response.isSuccess() && response.classModels != null) {
            LibiaryCacheManager.getInstance().setClassResponse(response);
            // Classes are appended to whatever classModels already holds; setupTabs is called only
            // after both the list and groupPurchaseUrl are filled.
            activity.classModels.addAll(response.classModels);
            activity.groupPurchaseUrl = response.groupPurchase;
            activity.setupTabs();
        }
    }

    public void onClassesFailed(LibiaryClassResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onSuccess(Object response) {
        onClassesLoaded((LibiaryClassResponse) response);
    }

    @Override
    public void onFailed(Object response, Throwable t) {
        onClassesFailed((LibiaryClassResponse) response, t);
    }
}
