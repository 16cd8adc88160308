/*
 * Plays sound effect 3006; showStepNotice posts it 1000 ms after show().
 */
package com.branelia.util;

import com.branelia.manager.SoundEffectManager;

final class PlaySoundTask implements Runnable {
    @Override
    public void run() {
        SoundEffectManager.getInstance().playSound(3006);
    }
}
