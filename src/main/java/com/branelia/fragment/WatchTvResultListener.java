/*
 * Observer that acts on a true result only when the host is a WatchTvActivity. It marks speaking
 * as passed and updates the arrows; false results or any other host activity change nothing.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver8;
import com.branelia.library.WatchTvActivity;

class WatchTvResultListener implements BooleanObserver8 {
    final SpeakPartFragment fragment;

    WatchTvResultListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    public void onPlayFinished(Boolean result) {
        if (result) {
            if (fragment.getActivity() instanceof WatchTvActivity) {
                ((WatchTvActivity)fragment.getActivity()).setSpeakPass(true);
                ((WatchTvActivity)fragment.getActivity()).updateArrows();
            }
        }
    }

    @Override
    public void notify(Boolean entity) {
        onPlayFinished(entity);
    }
}
