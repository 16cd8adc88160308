package com.branelia.library;

import com.branelia.network.model.HDStoryModel;
import com.branelia.widget.UnlockPopupwindow;

/**
 * Unlocks the story at index in host.stories when the unlock popup confirms.
 */
class UnlockCallback implements UnlockPopupwindow.UnlockCallBack {

    final FileUtils callback;
    final int index;

    UnlockCallback(FileUtils callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void unlock() {
        callback.host.unlockStory((HDStoryModel) callback.host.stories.get(index));
    }
}
