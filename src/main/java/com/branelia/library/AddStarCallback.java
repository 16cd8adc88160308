/*
 * Handles the star-award response: when the server reports success with a positive growCount, it
 * shows the reward dialog, whose dismissal finishes the activity. In auto-start mode it also
 * queues a voice notice two seconds later.
 */
package com.branelia.library;

import com.branelia.network.response.AddStarResponse;
import com.branelia.util.DialogFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddStarCallback implements Callback<AddStarResponse> {

    final PlayReadActivity activity;

    AddStarCallback(PlayReadActivity owner) {
        activity = owner;
    }
    
    @Override
    public void onResponse(Call<AddStarResponse> call, Response<AddStarResponse> rsp) {
        AddStarResponse response = rsp.body();
        // A null body, a failure flag or zero stars shows nothing.
        if (response != null && response.isSuccess() && response.growCount > 0) {
            DialogFactory.showGetStarNotice(activity, response.growCount, new AddStarDismissListener(this));
            if (activity.autoStart) {
                activity.getHandler().postDelayed(new PlayNoticeRunnable(this), 2000);
            }
        }
    }

    @Override
    public void onFailure(Call<AddStarResponse> call, Throwable t) {
    }

}
