/*
 * Sleep-mode fade: each run cuts the music volume to three quarters using integer math and repeats
 * in five minutes, e.g. 15, 9, 6, 3, 0. It stops once it reads 0.
 */
package com.branelia.service;

import android.media.AudioManager;

class VolumeFadeTask implements Runnable {
    final MooerService service;

    VolumeFadeTask(MooerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.streamVolume = service.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (service.streamVolume > 0) {
            service.streamVolume = service.streamVolume / 4 * 3;
            service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, service.streamVolume, 0);
            service.handler.postDelayed(service.volumeTask, 300000);
        }
    }
}
