/*
 * Implements the word-link success popup's callback interface for GameWordLinkActivity and keeps a
 * reference to the activity.
 */
package com.branelia.library;

import com.branelia.widget.GameWordLinkOkSongPopupwindow;

class WordLinkOkCallback implements GameWordLinkOkSongPopupwindow.CallBcak {
    final GameWordLinkActivity activity;

    WordLinkOkCallback(GameWordLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doAction() {
    }
}
