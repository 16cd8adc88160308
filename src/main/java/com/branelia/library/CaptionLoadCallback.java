/*
 * Receives the caption list for one song, and both outcomes hide the loading indicator and clear
 * lyricLoading. Only a successful, non-empty result for the song the activity still shows replaces
 * its captions and refreshes the adapter. onSuccess and onFailed cast the raw response and route
 * it to the typed handlers.
 */
package com.branelia.library;

import com.branelia.network.model.MooerCaptionModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;

class CaptionLoadCallback extends QmCallback {

    final PeSongPlayActivity activity;
    final MooerSongModel song;

    CaptionLoadCallback(PeSongPlayActivity act, MooerSongModel mi) {
        activity = act;
        song = mi;
    }

    public void onCaptionsLoaded(BaseListRsp<MooerCaptionModel> rsp) {
        activity.showLoading(false);
        activity.lyricLoading = false;
        // Comparing song IDs drops results that arrive after the activity has switched to another
        // song.
        if (rsp.isSuccess() && activity.song.songId.equals(song.songId) && rsp.getList() != null
                && rsp.getList().size() > 0) {
            activity.setCaptions(rsp.getList());
            activity.captionAdapter.notifyDataSetChanged();
        }
    }

    public void onCaptionsFailed(BaseListRsp<MooerCaptionModel> rsp, Throwable e) {
        activity.showLoading(false);
        activity.lyricLoading = false;
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        onCaptionsFailed((BaseListRsp) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        onCaptionsLoaded((BaseListRsp) o);
    }
}
