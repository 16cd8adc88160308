/*
 * Handles the library class list for NewMainActivity. A successful response is cached and its
 * groupPurchase saved to shared preferences. The activity's class list is then replaced, a class
 * type is chosen and switched to, pending jump flags are handled, FrogEventRunnable is scheduled
 * and growStarModel is stored. A failure only hides the loading indicator.
 */
package com.branelia.library;

import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network.response.LibiaryClassResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class LibiaryClassCallback extends HttpCallback {

    final NewMainActivity activity;

    LibiaryClassCallback(NewMainActivity activity) {
        this.activity = activity;
    }

    public void onClassListLoaded(LibiaryClassResponse response) {
        activity.showLoading(false);
        if(response.isSuccess()) {
            LibiaryCacheManager.getInstance().setClassResponse(response);
            SharedPreferencesUtils.putString("groupPurchase", response.groupPurchase);
            // libraryClasses must not be null: this check guards only clear, and addAll below runs
            // anyway.
            if (activity.libraryClasses != null && activity.libraryClasses.size() > 0) {
                activity.libraryClasses.clear();
            }
            activity.libraryClasses.addAll(response.classModels);
            int typeid;
            // Example: a cached type 7 with returned types [3, 7] keeps 7, and with [3, 5] it
            // falls back to 3. If classModels is empty, both branches reach get(0) and throw
            // IndexOutOfBoundsException.
            if (!LibiaryCacheManager.getInstance().isFrist()) {
                // keep the cached type only if it is still in the list, else use the first one
                typeid = LibiaryCacheManager.getInstance().getCurTypeId();
                boolean is_exist = false;
                for (LibiaryClassModel classModel : response.classModels) {
                    if (typeid == classModel.typeid) {
                        is_exist = true;
                        break;
                    }
                }
                if (!is_exist) {
                    typeid = response.classModels.get(0).typeid;
                }
            } else {
                typeid = response.classModels.get(0).typeid;
            }
            activity.switchClassType(typeid);

            // Either jump flag opens the chooser once; both flags are cleared first, so a later
            // load does not open it again.
            if (activity.jumpToLibrary || activity.jumpToLibraryFromSign) {
                activity.jumpToLibrary = false;
                activity.jumpToLibraryFromSign = false;
                activity.openLibraryChooser();
            }
            // Runs FrogEventRunnable 2000 ms later on the activity's handler.
            activity.getHandler().postDelayed(new FrogEventRunnable(this), 2 * 1000L);
            activity.growStarModel = response.mGrowStarModel;

            // The fog count is shown only while no guide is visible.
            if(!activity.guideVisible) {
                activity.showOrhiddenFogCount(true);
            }
        }
    }

    public void onClassListFailed(LibiaryClassResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable t) {
        this.onClassListFailed((LibiaryClassResponse)response, t);
    }

    @Override
    public void onSuccess(Object response) {
        this.onClassListLoaded((LibiaryClassResponse)response);
    }
}
