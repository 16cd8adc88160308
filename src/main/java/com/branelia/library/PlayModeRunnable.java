package com.branelia.library;

class PlayModeRunnable implements Runnable {
    final AllListenSeekBarListener owner;

    PlayModeRunnable(AllListenSeekBarListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Mode 1 picks getRandomIndex(), and mode 2 rewinds and replays the same item. Any other
        // value does nothing.
        switch (owner.activity.playMode) {
            case 0:
                // advance to the next item, wrapping around at the end of the list
                if (owner.activity.currentIndex == owner.activity.modelList.size() - 1) {
                    owner.activity.currentIndex = 0;
                } else {
                    owner.activity.currentIndex++;
                }
                owner.activity.playCurrent();
                break;
            case 1:
                owner.activity.currentIndex = owner.activity.getRandomIndex();
                owner.activity.playCurrent();
                break;
            case 2:
                owner.activity.audioPlayer.mediaPlayer.seekTo(0);
                owner.activity.resumePlaying();
                break;
        }
    }
}
