/*
 * Fills the current radio's items with a fetched track list and hands them to playback in
 * MooreRadioFragment. Each track takes the radio's cover and title as its cover and category. When
 * the service is bound, the playlist is pushed to it. Playback then shows the track at the radio's
 * currentIndex, or nothing for an empty list.
 */
package com.branelia.fragment;

import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;

class RadioMusicCallback extends QmCallback<BaseListRsp<MooerRadioMusicModel>> {
    final MooreRadioFragment fragment;

    RadioMusicCallback(MooreRadioFragment fragment) {
        this.fragment = fragment;
    }

    public void onRadioMusicLoaded(final BaseListRsp<MooerRadioMusicModel> result) {
        fragment.showLoading(false);
        // The tracks are written into whichever radio is current when the response arrives.
        if (result.isSuccess()) {
            fragment.currentRadio.items.clear();
            fragment.currentRadio.items.addAll(result.getList());
            for (MooerRadioMusicModel item : fragment.currentRadio.items) {
                item.coverPath = fragment.currentRadio.coverPath;
                item.category = fragment.currentRadio.title;
            }
            //重新加载播放列表以后，更新服务里的播放列表
            if (fragment.serviceBound) {
                fragment.loadPlaylistToService();
            }
            if (fragment.currentRadio.items.size() > 0) {
                fragment.updatePlayback(fragment.currentRadio.items.get(fragment.currentRadio.currentIndex), false);
            } else {
                fragment.updatePlayback(null, false);
            }
        }
    }

    public void onRadioMusicFailed(final BaseListRsp<MooerRadioMusicModel> result, Throwable t) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(BaseListRsp<MooerRadioMusicModel> result, Throwable t) {
        onRadioMusicFailed(result, t);
    }

    @Override
    public void onSuccess(BaseListRsp<MooerRadioMusicModel> result) {
        onRadioMusicLoaded(result);
    }
}
