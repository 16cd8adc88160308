/*
 * Sets the message back to state 0 when playback finishes, so the next list refresh draws the
 * still voice icon.
 */
package com.branelia.fragment;

import android.media.MediaPlayer;

import com.branelia.network.model.GroupMessageModel;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatMessageAdapter adapter;
    final GroupMessageModel model;

    VoiceCompletionListener(ChatMessageAdapter adapter, GroupMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        adapter.setPlayerState(model, 0);
    }
}
