/*
 * Worker thread that plays a caption's text as PCM audio for the speaking fragment. Both the
 * finish callback and the stop check it builds point back to this thread. That gives them the
 * fragment, caption model and icon view it holds.
 */
package com.branelia.fragment;

import android.widget.ImageView;

import com.branelia.network.model.HDCaptionModel;
import com.branelia.util.AudioUtils;

class SpeakAudioThread extends Thread {
    final SpeakPartFragment fragment;
    final String text;
    final HDCaptionModel model;
    final ImageView view;

    SpeakAudioThread(SpeakPartFragment fragment, String text, HDCaptionModel model, ImageView view) {
        this.fragment = fragment;
        this.text = text;
        this.model = model;
        this.view = view;
    }

    @Override
    public void run() {
        AudioUtils.playPcmAudio(fragment.getActivity(), text, new SpeakAudioCallback(this), new SpeakAudioCondition(this));
    }
}
