/*
 * Custom view that keeps a private copy of waveform bytes and hands them to a pluggable renderer
 * on each draw. setWaveform copies the data and requests a redraw, and onDraw forwards the canvas
 * and the latest bytes to the renderer. Without a renderer, nothing is painted beyond the base
 * view.
 */
package com.branelia.widget.visualizers;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * 波形图View
 */
public class WaveformView extends View {

    private byte[] mWaveform;
    private WaveformRenderer mRenderer;

    public WaveformView(Context context) {
        super(context);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before any setWaveform call, the renderer receives a null array.
        if(mRenderer != null){
            mRenderer.render(canvas,mWaveform);
        }
    }

    /**
     * 设置波形图渲染器
     * @param renderer
     */
    public void setRenderer(WaveformRenderer renderer) {
        this.mRenderer = renderer;
    }

    /**
     * 设置波形图数据
     */
    public void setWaveform(byte[] waveform) {
        // Copying keeps later changes made by the caller out of the drawn data; a null argument
        // throws here.
        this.mWaveform = Arrays.copyOf(waveform, waveform.length);
        invalidate();
    }
}
