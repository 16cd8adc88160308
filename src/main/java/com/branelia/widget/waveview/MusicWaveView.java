/*
 * Animated, vertically mirrored wave whose height eases toward random targets. While the view is
 * attached, a background thread proposes a new target amplitude, and each onRender call moves the
 * current amplitude one tenth of the way toward it. onRender then samples an enveloped sine at 65
 * points, builds a path below and a mirrored path above the center line, and records alternating
 * low points and crests. It paints gradient-filled strokes and bands by drawing white shapes into
 * offscreen layers and then filling them with a gradient in SRC_IN mode.
 */
package com.branelia.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.SystemClock;
import android.util.AttributeSet;

import java.util.Random;

//对称波形绘制控件

public class MusicWaveView extends RenderView {
    private static final String TAG = "MusicWaveView";

    public MusicWaveView(Context context) {
        this(context, null);
    }

    public MusicWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The amplitude thread is not started here but each time the view is attached to a window.
     */
    public MusicWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setDither(true);
        paint.setAntiAlias(true);
        firstPath = new Path();
        secondPath = new Path();
        centerPath = new Path();
        // With SAMPLING_SIZE 64, this gives 9 reusable [x, y] slots that onRender overwrites every
        // frame with low points and crests.
        crestAndCrossPints = new float[SAMPLING_SIZE / 8 + 1][];
        for(int i = 0; i < crestAndCrossPints.length; i++){
            crestAndCrossPints[i] = new float[2];
        }
        rectF = new RectF();
        // SRC_IN keeps the source only where the layer already has pixels, so a gradient rectangle
        // takes on the shape of whatever was drawn first.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        backgroundColor = Color.rgb(253, 252, 242);
    } // MusicWaveView

    /**
     * 64 intervals, which means 65 sample points from x = 0 to x = width.
     */
    private final static int SAMPLING_SIZE = 0x40;

    private final Paint paint = new Paint();
    private final Path firstPath, secondPath, centerPath;
    private final float crestAndCrossPints[][];
    private final RectF rectF;
    private final Xfermode xfermode;

    private int width, height;
    private int centerHeight, wavTopHeight;
    private int amplitude;

    //颜色相关
    private final int backgroundColor;
    private final int midAreaStartColor = 0xFF66AAF1;
    private final int midAreaEndColor = 0xFFAB5AFF;
    private final int topPathStartColor = 0xFFAB5AFF;
    private final int topPathEndColor = 0xFF66AAF1;
    private final int midPathStartColor = 0xFFFFFFFF;
    private final int midPathEndColor = 0xFFFFFFFF;
    private final int bottomPathStartColor = 0xFF66AAF1;
    private final int bottomPathEndColor = 0xFFAB5AFF;


    /**
     * A fresh thread is created on every attach and interrupted on detach.
     */
    private Thread amplitudeThread;

    /**
     * The thread posts a random amplitude in [0, 0.99] about every 200 ms, until it is interrupted
     * when the view is detached.
     */
    private void init(){
        amplitudeThread = new Thread(){
            @Override
            public void run() {
                Random random = new Random();
                while (true){
                    int num = random.nextInt(100);
                    setNextAmplitude(num/100.0f);
                    try {
                        sleep(200);
                    } catch (InterruptedException e) {
                        // An interrupt during sleep, sent from onDetachedFromWindow, ends the
                        // loop.
                        return;
                    }
                }
            }
        };
        amplitudeThread.start();
    }

    private float nextAmplitude = 0.01f;
    private float curAmplitude = 0.01f;
    private float stepAmplitude = 0;
    private long lastChangeTime;
    /**
     * Scales the sampled curve; with amplitude 100, a peak reaches 30 px from the center.
     */
    private float vScale = 0.3f;//放大纵轴

    /**
     * Updates that arrive within 200 ms of the last accepted one are dropped. The step is one
     * tenth of the gap, so the target is reached after 10 getCurAmplitude calls; for example, cur
     * 0.2 and next 0.7 give a step of 0.05.
     */
    public void setNextAmplitude(float amplitude){
        long curTime = SystemClock.uptimeMillis();
        if(curTime - lastChangeTime < 200){
            return;
        }
        lastChangeTime = curTime;
        nextAmplitude = amplitude;
        if(curAmplitude != amplitude){
            stepAmplitude = (nextAmplitude - curAmplitude) / 10f;
        }
    }

    //获取当前幅值
    public int getCurAmplitude(){
        // Each branch clamps at the target, so a step cannot overshoot it; when cur equals next,
        // nothing moves.
        if(curAmplitude < nextAmplitude){
            curAmplitude += stepAmplitude;
            if(curAmplitude > nextAmplitude){
                curAmplitude = nextAmplitude;
            }
        }else if(curAmplitude > nextAmplitude){
            curAmplitude += stepAmplitude;
            if(curAmplitude < nextAmplitude){
                curAmplitude = nextAmplitude;
            }
        }
        // Converts the fraction to pixels against a quarter of the height; for example, height 400
        // and cur 0.5 give 50. The value is 0 until the first onRender sets wavTopHeight.
        return (int) ((wavTopHeight) * curAmplitude);
    }


    private float samplingX[];
    private float mapX[];

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        amplitudeThread.interrupt();
        super.onDetachedFromWindow();
    }

    /**
     * A sine with spatial frequency 3π/4, shifted by (phase mod 2)·π, times an envelope that is 1
     * at x = 0 and (4/20)^2.5 ≈ 0.018 at x = ±2, so the wave tapers to near zero at both edges.
     */
    private double calcValue(float x, float phase){
        return Math.sin(3 * Math.PI / 4 * x - phase % 2 * Math.PI) * Math.pow(4.0 / (Math.pow(x, 4.0) + 4.0), 2.5);
    }

    @Override
    protected void onRender(Canvas canvas, long time){
        // Layout is computed once, from the first canvas's size.
        if(samplingX == null){
            width = canvas.getWidth();
            height = canvas.getHeight();
            centerHeight = height >> 1;
            wavTopHeight = height >> 2;
            samplingX = new float[SAMPLING_SIZE + 1];
            mapX = new float[SAMPLING_SIZE + 1];
            final float step = width / (float) SAMPLING_SIZE;
            for(int i = 0; i <= SAMPLING_SIZE; i++){
                final float x = i * step;
                samplingX[i] = x;
                // Maps pixel x from 0..width onto -2..2; for example, x = width/2 gives 0.
                mapX[i] = (x / width * 4 - 2);
            }
        }
        canvas.drawColor(backgroundColor);

        final Path firstPath = this.firstPath;
        final Path secondPath = this.secondPath;
        final Path centerPath = this.centerPath;

        firstPath.rewind();
        secondPath.rewind();
        centerPath.rewind();

        firstPath.moveTo(0, centerHeight);
        secondPath.moveTo(0, centerHeight);
        centerPath.moveTo(0, centerHeight);

        // Because calcValue takes phase mod 2, the wave pattern repeats every 1400 units of time.
        final float phase = time / 700f;
        final int amplitude = this.amplitude = getCurAmplitude();
        final float mapX[] = this.mapX;
        final float samplingX[] = this.samplingX;

        int cpIndex = 0;
        int status = 0;//0: 寻找波峰; 1: 已找到波峰, 寻找下一个低点
        float y1 = 0f, y2;
        // y is the current sample, y1 the previous one, and y2 the next one; past the last point,
        // y2 is taken as 0.
        float y = (float) (amplitude * calcValue(mapX[0], phase)) * vScale;
        for(int i = 0; i <= SAMPLING_SIZE; i++){
            final float x = samplingX[i];
            y2 = (i < SAMPLING_SIZE) ? (float) (amplitude * calcValue(mapX[i+1], phase)) * vScale : 0.0f;

            firstPath.lineTo(x, centerHeight + y);
            secondPath.lineTo(x, centerHeight - y);
            centerPath.lineTo(x, centerHeight + y / 5 );
            final float absY1 = Math.abs(y1);
            final float absY = Math.abs(y);
            final float absY2 = Math.abs(y2);

            // State machine: the two ends and the first |y| minimum after a crest are stored with
            // y = 0 as low points, and a |y| maximum found while searching is stored as a crest.
            // Entries therefore alternate low, crest, low, starting with a low at index 0.
            if(i == 0 || i == SAMPLING_SIZE || (status != 0 && absY < absY1 && absY < absY2)){
                crestAndCrossPints[cpIndex][0] = x;
                crestAndCrossPints[cpIndex][1] = 0;
                cpIndex++;

                status = 0;
            }else if(status == 0 && absY > absY1 && absY > absY2){
                crestAndCrossPints[cpIndex][0] = x;
                crestAndCrossPints[cpIndex][1] = y;
                cpIndex++;

                status = 1;
            }

            y1 = y;
            y = y2;
        }
        firstPath.lineTo(width, centerHeight);
        secondPath.lineTo(width, centerHeight);
        centerPath.lineTo(width, centerHeight);

        // Stroke width scales at 6 px per 1280 px of width, using integer division; a width of 640
        // gives 3.
        final int smallLineWidth = getWidth() * 6 / 1280;

        int layerId = 0;

        //draw top waveform
        layerId = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(smallLineWidth);
        canvas.drawPath(firstPath, paint);
        paint.setColor(0xFF0000FF);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        paint.setShader(new LinearGradient(0, 0, width, height, topPathStartColor, topPathEndColor, Shader.TileMode.CLAMP));
        rectF.set(0, 0, width, height);
        canvas.drawRect(rectF, paint);
        canvas.restoreToCount(layerId);
        // Clearing the shader and xfermode keeps them from affecting the next layer's white
        // drawing.
        paint.setShader(null);
        paint.setXfermode(null);

        //draw bottom waveform
        layerId = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(smallLineWidth);
        canvas.drawPath(secondPath, paint);
        paint.setColor(0xFF0000FF);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        paint.setShader(new LinearGradient(0, 0, width, height, midAreaStartColor, midAreaEndColor, Shader.TileMode.CLAMP));
        rectF.set(0, 0, width, height);
        canvas.drawRect(rectF, paint);
        paint.setShader(null);
        paint.setXfermode(null);
        canvas.restoreToCount(layerId);

        // Both paths are filled white, covering the area between each curve and the center line;
        // that area becomes the mask for the gradient bands.
        layerId = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        //mid wave form
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(1f);
        canvas.drawPath(firstPath, paint);
        canvas.drawPath(secondPath, paint);
        paint.setColor(0xFF0000FF);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        // Each band uses a low, the crest after it, and the next low. For example, entries (0,0),
        // (80,35), (150,0) give a rectangle spanning x 0–150 and center ±35, clipped by SRC_IN to
        // the filled wave. A trailing unpaired entry is skipped.
        for(int i = 2; i < cpIndex; i += 2){
            final float lastX = crestAndCrossPints[i - 2][0];
            final float lastY = crestAndCrossPints[i - 1][1];
            final float x = crestAndCrossPints[i][0];

            paint.setShader(new LinearGradient(0, 0, width, height, midAreaStartColor, midAreaEndColor, Shader.TileMode.CLAMP));
            rectF.set(lastX, centerHeight + lastY, x, centerHeight - lastY);
            canvas.drawRect(rectF, paint);
        }
        paint.setShader(null);
        paint.setXfermode(null);
        canvas.restoreToCount(layerId);

        // Outlines are drawn directly on the canvas, on top of the composited layers, at a fixed
        // width of 3 px.
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(topPathStartColor);
        canvas.drawPath(firstPath, paint);
        paint.setColor(topPathEndColor);
        canvas.drawPath(secondPath, paint);
    } // onRender

}
