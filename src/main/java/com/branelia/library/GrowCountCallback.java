/*
 * Retrofit callback for the grow-count request sent when a song starts playing. A successful reply
 * with a positive growCount shows a star notice, and dismissing that notice finishes the play
 * activity.
 */
package com.branelia.library;

import com.branelia.network.response.AddStarResponse;
import com.branelia.util.DialogFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GrowCountCallback implements Callback<AddStarResponse> {
    final PlaySongListener songListener;

    GrowCountCallback(PlaySongListener playSongListener) {
        this.songListener = playSongListener;
    }

    /**
     * Failures are ignored, so the play screen stays open and shows no notice.
     */
    @Override
    public void onFailure(Call<AddStarResponse> call, Throwable th) {
    }

    @Override
    public void onResponse(Call<AddStarResponse> call, Response<AddStarResponse> apiResponse) {
        AddStarResponse response = apiResponse.body();
        if (response != null && response.isSuccess() && response.growCount > 0) {
            DialogFactory.showGetStarNotice(this.songListener.activity, response.growCount, new FinishOnDismissListener(this));
        }
    }
}
