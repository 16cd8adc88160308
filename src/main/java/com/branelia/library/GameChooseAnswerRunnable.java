/*
 * Runnable posted by GameChooseRevealListener that speaks the current item's answer through the
 * activity's speakWord.
 */
package com.branelia.library;

class GameChooseAnswerRunnable implements Runnable {
    final GameChooseRevealListener parent;

    GameChooseAnswerRunnable(GameChooseRevealListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // currentItem is read when the runnable runs, not when it was posted.
        parent.activity.speakWord(parent.activity.currentItem.answer);
    }
}
