/*
 * Speaks the current child's title when run. The title is read at run time, not when the runnable
 * was posted.
 */
package com.branelia.library;

class SelectWordDelayedSpeakRunnable implements Runnable {
    final SelectWordAnswerAnimationListener parent;

    SelectWordDelayedSpeakRunnable(SelectWordAnswerAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // 成功时再读一次
        parent.activity.speakWord(parent.activity.currentChild.title);
    }
}
