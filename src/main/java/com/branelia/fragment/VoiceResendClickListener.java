/*
 * Plays the tapped voice message through adapter.playVoice, which stops and releases any other
 * playback first.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.GroupMessageModel;

class VoiceResendClickListener implements View.OnClickListener{
    final ChatMessageAdapter adapter;
    final GroupMessageModel model;

    VoiceResendClickListener(ChatMessageAdapter adapter, GroupMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View arg0) {
        adapter.playVoice(model);
    }
}
