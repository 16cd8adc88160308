/*
 * Sets the message to state 2 when the player reports it is prepared, which the voice binders draw
 * as the animated icon.
 */
package com.branelia.fragment;

import android.media.MediaPlayer;

import com.branelia.network.model.GroupMessageModel;

class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
    final ChatMessageAdapter adapter;
    final GroupMessageModel model;

    VoicePreparedListener(ChatMessageAdapter adapter, GroupMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onPrepared(MediaPlayer arg0) {
        adapter.setPlayerState(model, 2);
    }
}
