/*
 * Observer that resets the fragment's lesson on every notification, whether the value is true or
 * false.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver6;

class SpeakPartResultListener implements BooleanObserver6 {
    final SpeakPartFragment fragment;

    SpeakPartResultListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    public void onBooleanResult(Boolean result) {
        fragment.resetLesson();
    }

    @Override
    public void notify(Boolean entity) {
        onBooleanResult(entity);
    }
}
