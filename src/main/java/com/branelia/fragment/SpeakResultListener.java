/*
 * Observer that, on a true result, hides the lesson finish page and then shows the lesson list
 * page. A false result changes nothing.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver7;

class SpeakResultListener implements BooleanObserver7 {
    final SpeakPartFragment fragment;

    SpeakResultListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    public void onSpeakResult(Boolean result) {
        if (result) {
            fragment.showLessonFinishPage(false);
            fragment.showLessonListPage(true);
        }
    }

    @Override
    public void notify(Boolean entity) {
        onSpeakResult(entity);
    }
}
