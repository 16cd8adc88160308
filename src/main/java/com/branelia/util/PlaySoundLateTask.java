/*
 * Plays sound effect 3006; showGetStarOnSpeakFinish posts it one second after show().
 */
package com.branelia.util;

import com.branelia.manager.SoundEffectManager;

final class PlaySoundLateTask implements Runnable {
    @Override
    public void run() {
        SoundEffectManager.getInstance().playSound(3006);
    }
}
