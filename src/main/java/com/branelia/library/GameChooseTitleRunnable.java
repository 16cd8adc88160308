/*
 * Runnable that speaks the current item's title when run, skipping the call if currentItem is null
 * at that moment.
 */
package com.branelia.library;

class GameChooseTitleRunnable implements Runnable {
    final GameChooseActivity activity;

    GameChooseTitleRunnable(GameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentItem != null) {
            activity.speakWord(activity.currentItem.title);
        }
    }
}
