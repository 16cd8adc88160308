/*
 * Handles the reply to a caption request made for one song. Success and failure both hide the
 * loading view and clear captionsRequested, which lets a new request start. Captions are passed to
 * the captions fragment only when the reply succeeded and the activity's current song still has
 * the requested songId. The pager adapter is then told its data changed.
 */
package com.branelia.library;

import com.branelia.network.model.MooerCaptionModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;

class MooreSongPlayCaptionCallback extends QmCallback {


    final MooreSongPlayActivity activity;
    final MooerSongModel song;

    MooreSongPlayCaptionCallback(MooreSongPlayActivity activity, MooerSongModel song) {
        this.activity = activity;
        this.song = song;
    }


    @Override
    public void onSuccess(Object response) {
        this.onCaptionsLoaded((BaseListRsp) response);
    }


    @Override
    public void onFailed(Object response, Throwable error) {
        this.onCaptionsFailed((BaseListRsp) response, error);
    }

    public void onCaptionsLoaded(BaseListRsp<MooerCaptionModel> response) {
        this.activity.showLoading(false);
        this.activity.captionsRequested = false;
        // Comparing songIds drops a reply that arrives after the user has moved to another song,
        // so one song's captions are never shown under a different song.
        if (response.isSuccess() && this.activity.currentSong.songId.equals(this.song.songId)) {
            this.activity.captionsFragment.setCaptions(response.getList());
            this.activity.pagerAdapter.notifyDataSetChanged();
        }

    }

    public void onCaptionsFailed(BaseListRsp<MooerCaptionModel> response, Throwable error) {
        this.activity.showLoading(false);
        this.activity.captionsRequested = false;
    }
}
