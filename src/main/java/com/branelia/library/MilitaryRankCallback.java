/*
 * Callback for the military rank request. It clears loading on both paths, and on success it
 * stores the response and rank model on the activity, then refreshes the medal and shows the
 * military dialog with type 3.
 */
package com.branelia.library;

import com.branelia.network.response.MilitaryRankResponse;
import com.cyrerex.lib.http.HttpCallback;

class MilitaryRankCallback extends HttpCallback {
    final NewMainActivity activity;

    MilitaryRankCallback(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public void handleSuccess(MilitaryRankResponse militaryRankResponse) {
        NewMainActivity newMainActivity = this.activity;
        newMainActivity.showLoading(false);
        if (militaryRankResponse.isSuccess()) {
            // Both fields are set before refreshMedal and showMilitaryDialog run, so those calls
            // can read the new rank.
            newMainActivity.militaryRankResponse = militaryRankResponse;
            newMainActivity.militaryRank = militaryRankResponse.militaryRankModel;
            newMainActivity.refreshMedal();
            newMainActivity.showMilitaryDialog(3);
        }
    }

    public void handleFailure(MilitaryRankResponse militaryRankResponse, Throwable th) {
        this.activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((MilitaryRankResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((MilitaryRankResponse) o);
    }
}
