/*
 * Sets the message back to state 0 on a playback error; returning false means MediaPlayer also
 * calls the completion listener.
 */
package com.branelia.fragment;

import android.media.MediaPlayer;

import com.branelia.network.model.GroupMessageModel;

class VoiceErrorListener implements MediaPlayer.OnErrorListener {
    final ChatMessageAdapter adapter;
    final GroupMessageModel model;

    VoiceErrorListener(ChatMessageAdapter adapter, GroupMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
        adapter.setPlayerState(model, 0);
        return false;
    }
}
