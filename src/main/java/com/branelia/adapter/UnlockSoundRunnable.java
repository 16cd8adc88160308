/*
 * Plays sound 3008 when run; PayResultHandler posts it 300 ms after a successful payment.
 */
package com.branelia.adapter;

import com.branelia.manager.SoundEffectManager;

class UnlockSoundRunnable implements Runnable
{
    final PayResultHandler payResultHandler;

    UnlockSoundRunnable(PayResultHandler payResultHandler)
    {
        this.payResultHandler = payResultHandler;
    }

    @Override
    public void run()
    {
        SoundEffectManager.getInstance().playSound(3008);
    }
}
