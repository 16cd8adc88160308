/*
 * Builds a simple waveform renderer, passing the wave color to newInstance before the background
 * color.
 */
package com.branelia.widget.visualizers;

import android.support.annotation.ColorInt;

public class RendererFactory {

    public WaveformRenderer createSimpleWaveformRender(@ColorInt int backgroundColor,@ColorInt int waveColor){
        return SimpleWaveformRenderer.newInstance(waveColor,backgroundColor);
    }
}
