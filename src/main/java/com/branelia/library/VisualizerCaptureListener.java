/*
 * Feeds waveView in ListenActivity from the visualizer's waveform captures; FFT captures are
 * ignored.
 */
package com.branelia.library;

import android.media.audiofx.Visualizer;

/**
 * 音频可视化数据接收
 */
class VisualizerCaptureListener implements Visualizer.OnDataCaptureListener {
    final ListenActivity activity;

    VisualizerCaptureListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
        if ( activity.waveView != null ) {
            int signalSum = 0;
            for( int i = 1; i < bytes.length; i++ ) {
                // Masking with 0xff reads each byte as 0 to 255 instead of a signed value.
                signalSum += bytes[i] & 0xff;
            }

            // The average is normalized by 256: a sum of 256000 over 2000 bytes gives amp 128 and
            // a value of 0.5.
            int amp = signalSum / bytes.length;
            float normalizedValue = amp / 256.0f;
            activity.waveView.setNextAmplitude(normalizedValue);
        }

    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {

    }
}
