/*
 * Hosts VolumeIndicatorRender in a translucent GL surface so the meter can sit over other views.
 * Each public setter wraps its call in queueEvent, so renderer state is changed on the GL thread
 * that also draws it, in the order the calls were made.
 */
package com.peldato.standalone.ctrl;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class WaveView extends GLSurfaceView {

    VolumeIndicatorRender mRenderer;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init();
    }

    public WaveView(Context context) {
        super(context);
        Init();
    }

    /*
     * 初期化
     */
    private void Init() {
        // 透明な部分を描画するため
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        // 初期化
        mRenderer = new VolumeIndicatorRender(this.getContext());
        // setEGLConfigChooser must come before setRenderer, which GLSurfaceView enforces. The
        // 8-bit alpha config and translucent holder format together let cleared pixels show
        // through.
        setRenderer(mRenderer);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    /*
     * ライフサイクルの定義
     * 
     * @see android.opengl.GLSurfaceView#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /*
     * 発声中かどうか
     */
    public void setUtteranceActive(final boolean isUtter) {
        queueEvent(new Runnable() {
            public void run() {
                mRenderer.setUtterance(isUtter);
            }
        });
    }

    /*
     * 設定された音量０－１で換算される
     */
    public void setVolume(final float volume) {
        queueEvent(new Runnable() {
            public void run() {
                mRenderer.setVolume(volume);
            }
        });
    }

    /*
     * 発声開始時に呼びだされる
     */
    public void startAnimation() {
        queueEvent(new Runnable() {
            public void run() {
                mRenderer.startAnimation();
            }
        });
    }
}
