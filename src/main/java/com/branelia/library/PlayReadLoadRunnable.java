/*
 * When run, passes the text captured at construction to the activity's speakWord.
 */
package com.branelia.library;

class PlayReadLoadRunnable implements Runnable {
    PlayReadLoadRunnable(PlayReadActivity activity, String text) {

        this.activity = activity;
        this.text = text;

    }
    @Override
    public void run() {
        activity.speakWord(text);
    }
    final PlayReadActivity activity;
    private String text;
}
