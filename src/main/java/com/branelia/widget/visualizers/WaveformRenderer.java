package com.branelia.widget.visualizers;

import android.graphics.Canvas;

/**
 * Implementations can receive null waveformData, because WaveformView draws before any data is
 * set.
 */
public interface WaveformRenderer {

    /**
     * 绘制波形
     * @param canvas
     * @param waveformData
     */
    void render(Canvas canvas, byte[] waveformData);


}
