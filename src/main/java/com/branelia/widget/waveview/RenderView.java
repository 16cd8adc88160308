/*
 * Runs a draw loop on a background thread tied to the surface's lifetime. surfaceCreated starts
 * the thread, which locks the canvas, calls the subclass's onRender with the elapsed time, posts
 * the canvas and sleeps. The loop ends when surfaceDestroyed clears the flag, then interrupts and
 * joins the thread. onRender therefore runs off the UI thread.
 */
package com.branelia.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView that redraws itself on its own thread while its surface exists: each frame it
 * locks the canvas and calls onRender with the milliseconds passed since the surface was created.
 */
public abstract class RenderView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * This is the sleep between frames, so at most about 60 frames a second, and fewer when
     * onRender is slow.
     */
    private static final long FRAME_MS = 16;

    private Thread renderThread;
    /**
     * volatile because the UI thread clears it while the render thread reads it in its loop.
     */
    private volatile boolean rendering;

    public RenderView(Context context) {
        this(context, null);
    }

    public RenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getHolder().addCallback(this);
    }

    protected abstract void onRender(Canvas canvas, long time);

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        rendering = true;
        // Taken once per surface, so time restarts at 0 each time the surface is created again.
        final long start = SystemClock.uptimeMillis();
        renderThread = new Thread() {
            @Override
            public void run() {
                while (rendering) {
                    Canvas canvas = holder.lockCanvas();
                    // lockCanvas can return null while the surface is not ready; that frame is
                    // skipped, but the loop still sleeps.
                    if (canvas != null) {
                        try {
                            onRender(canvas, SystemClock.uptimeMillis() - start);
                        } finally {
                            holder.unlockCanvasAndPost(canvas);
                        }
                    }
                    try {
                        sleep(FRAME_MS);
                    } catch (InterruptedException e) {
                        // An interrupt from surfaceDestroyed ends the thread at once instead of
                        // waiting out the sleep.
                        return;
                    }
                }
            }
        };
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        rendering = false;
        if (renderThread != null) {
            renderThread.interrupt();
            try {
                // Waits for the thread to finish, so no drawing touches the surface after this
                // callback returns.
                renderThread.join();
            } catch (InterruptedException ignored) {
            }
            renderThread = null;
        }
    }
}
