/*
 * Applies a track picked in the playlist popup that ListenListCallback opens automatically after
 * loading. It releases the current visualizer and player, switches ListenActivity to the chosen
 * model and starts a new PlayerController for it. It then marks the activity as playing.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.ListenModel;
import com.branelia.util.PlayerController;
import com.branelia.widget.ListenListPopupwindow;
import com.belbebex.guaeng.R;

class ListenAutoSelectCallback implements ListenListPopupwindow.SelectListenCallBack {

    final ListenListCallback callback;

    ListenAutoSelectCallback(ListenListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void doAction(ListenModel listenModel) {
        // A null pick leaves the current track and player untouched.
        if (listenModel != null) {
            if (callback.activity.visualizer != null) {
                callback.activity.visualizer.release();
            }

            if (callback.activity.player != null) {
                callback.activity.player.release();
            }

            callback.activity.model = listenModel;
            callback.activity.initViews();
            callback.activity.initVisualizer();
            // The new player is created only after the old one has been released, and it is bound
            // to the activity's seekBar.
            callback.activity.player = new PlayerController(callback.activity.seekBar);
            callback.activity.player.setSource(callback.activity.filePath);
            callback.activity.playing = true;
            callback.activity.playButton.setImageResource(R.drawable.listen_stop);
            callback.activity.waveView.setVisibility(View.VISIBLE);
        }
    }
}
