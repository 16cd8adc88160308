/*
 * Applies a track picked in the popup that ListenListClickListener opens. It releases the old
 * visualizer and player, sets the chosen model on ListenActivity and rebuilds the views and the
 * visualizer. It then creates a new PlayerController bound to the seekBar, uses the activity's
 * filePath as the source and shows the playing state.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.ListenModel;
import com.branelia.util.PlayerController;
import com.branelia.widget.ListenListPopupwindow;
import com.belbebex.guaeng.R;

/**
 * 选择要播放的列表
 */
class ListenPopupSelectCallback implements ListenListPopupwindow.SelectListenCallBack {

    final ListenListClickListener listClickListener;

    ListenPopupSelectCallback(ListenListClickListener listener) {
        listClickListener = listener;
    }

    @Override
    public void doAction(ListenModel listenModel) {
        // A null selection is ignored, and current playback continues.
        if (listenModel != null) {
            if ( listClickListener.activity.visualizer != null ) {
                listClickListener.activity.visualizer.release();
            }

            if ( listClickListener.activity.player != null ) {
                listClickListener.activity.player.release();
            }

            listClickListener.activity.model = listenModel;
            listClickListener.activity.initViews();
            listClickListener.activity.initVisualizer();
            listClickListener.activity.player = new PlayerController(listClickListener.activity.seekBar);
            listClickListener.activity.player.setSource(listClickListener.activity.filePath);
            // Set together with the stop icon and the visible waveView, so the next click on
            // PlayToggleClickListener pauses playback.
            listClickListener.activity.playing = true;
            listClickListener.activity.playButton.setImageResource(R.drawable.listen_stop);
            listClickListener.activity.waveView.setVisibility(View.VISIBLE);
        }
    }
}
