/*
 * Action callback that marks the current caption for auto-listening and refreshes the caption
 * adapter. It does nothing when no caption is current.
 */
package com.branelia.fragment;

class CaptionUpdateCallback implements ActionCallback {
    final SpeakPartFragment fragment;

    CaptionUpdateCallback(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        if (fragment.currentCaptionModel != null) {
            fragment.currentCaptionModel.autoListen = true;
            fragment.captionAdapter.notifyDataSetChanged();
        }
    }
}
