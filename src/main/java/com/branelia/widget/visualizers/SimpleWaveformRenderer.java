/*
 * Draws one frame of audio samples onto a canvas. newInstance builds a stroked, anti-aliased Paint
 * and a fresh Path. Each render call fills the background, rebuilds the single reused Path from
 * the bytes and strokes it. Because the Path is reset and refilled on every call, one instance
 * must not render from two threads at once.
 */
package com.branelia.widget.visualizers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;

/**
 * Draws the waveform as one line across the canvas over a filled background; with no data it draws
 * a flat line through the middle.
 */
public class SimpleWaveformRenderer implements WaveformRenderer {
    /**
     * 0xFF is the largest unsigned sample, so dividing by it turns each sample into a height
     * fraction from 0 to 1.
     */
    private static final int Y_FACTOR = 0xFF;
    private static final float HALF_FACTOR = 0.5f;

    @ColorInt
    private final int backgroundColor;
    private final Paint foregroundPaint;
    private final Path waveformPath;

    public static SimpleWaveformRenderer newInstance(@ColorInt int waveColor, @ColorInt int backgroundColor) {
        Paint paint = new Paint();
        paint.setColor(waveColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(8.0f);
        paint.setStyle(Paint.Style.STROKE);
        return new SimpleWaveformRenderer(backgroundColor, paint, new Path());
    }

    SimpleWaveformRenderer(@ColorInt int backgroundColor, Paint foregroundPaint, Path waveformPath) {
        this.backgroundColor = backgroundColor;
        this.foregroundPaint = foregroundPaint;
        this.waveformPath = waveformPath;
    }

    @Override
    public void render(Canvas canvas, byte[] waveformData) {
        canvas.drawColor(backgroundColor);
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        // Reset first because the Path is reused across frames; without this, each frame would be
        // added onto the previous one.
        waveformPath.reset();
        if (waveformData != null && waveformData.length > 0) {
            // Bytes are unsigned 8-bit samples (as from Visualizer.getWaveForm): 0x80 is the middle.
            float step = waveformData.length > 1 ? width / (waveformData.length - 1) : width;
            // The step places the first sample at x 0 and the last at the right edge: 5 samples on
            // a 400 px canvas give step 100 and x values 0, 100, 200, 300, 400.
            for (int i = 0; i < waveformData.length; i++) {
                // Higher values are drawn higher on screen: 0x00 gives y = height, 0xFF gives 0,
                // and 0x80 gives height - 128*height/255, just below the middle.
                float y = height - ((waveformData[i] & 0xFF) * height / Y_FACTOR);
                if (i == 0) {
                    waveformPath.moveTo(0, y);
                } else {
                    waveformPath.lineTo(i * step, y);
                }
            }
        } else {
            // Null or empty data still draws a centred flat line, so the view never shows only the
            // background.
            waveformPath.moveTo(0, height * HALF_FACTOR);
            waveformPath.lineTo(width, height * HALF_FACTOR);
        }
        canvas.drawPath(waveformPath, foregroundPaint);
    }
}
