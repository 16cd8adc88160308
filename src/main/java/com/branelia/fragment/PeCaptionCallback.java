/*
 * Applies a caption fetch result to the song play fragment. The requested song is captured at
 * construction, and results are applied only if the fragment's current song still has that songId,
 * so a late response for a previous song is dropped.
 */
package com.branelia.fragment;

import com.branelia.network.model.MooerCaptionModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;

class PeCaptionCallback extends QmCallback {
  final MooerSongModel model;
  final PeSongPlayFragment fragment;
  PeCaptionCallback(PeSongPlayFragment fragment, MooerSongModel model) {
    this.fragment = fragment;
    this.model = model;
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void onSuccess(Object obj) {
    handleCaptions((BaseListRsp<MooerCaptionModel>) obj);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void onFailed(Object response, Throwable throwable) {
    handleCaptionsError((BaseListRsp<MooerCaptionModel>) response, throwable);
  }

  public void handleCaptions(BaseListRsp<MooerCaptionModel> rsp) {
    // Loading and the fetching flag are cleared before any checks, even for a stale or
    // unsuccessful response.
    fragment.showLoading(false);
    fragment.isFetchingCaptions = false;
    if (rsp.isSuccess() && fragment.currentSong.songId.equals(model.songId)) {
      // A null or empty list keeps the captions already shown.
      if(rsp.getList() != null && rsp.getList().size() > 0){
        fragment.setCaptions(rsp.getList());
        fragment.adapter.notifyDataSetChanged();
      }
    }
  }
  
  public void handleCaptionsError(BaseListRsp<MooerCaptionModel> rsp, Throwable t) {
    fragment.showLoading(false);
    fragment.isFetchingCaptions = false;
  }
}
