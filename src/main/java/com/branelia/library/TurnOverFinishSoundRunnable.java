/*
 * Runnable that, each time it runs, plays one randomly chosen game-finish sound through the
 * SoundEffectManager singleton.
 */
package com.branelia.library;

import com.branelia.manager.SoundEffectManager;

class TurnOverFinishSoundRunnable implements Runnable {
    final GameTurnOverActivity activity;

    TurnOverFinishSoundRunnable(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SoundEffectManager.getInstance().playSound(SoundEffectManager.getRandomGameFinishMusicId());
    }
}
