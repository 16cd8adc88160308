/*
 * An abstract scanner screen that opens the camera on resume, asks for a 640x480 preview and tries
 * a QR decode on every preview frame. The first frame that decodes clears the decoding flag, so
 * later frames are dropped until the runnable queued by restartPreviewAfterDelay sets it again.
 * The preview surface and the camera become ready in either order, so both surfaceCreated and
 * openCamera try to attach the display.
 */
package com.cyrerex.zxing.client.android;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belbebex.guaeng.R;
import com.cyrerex.zxing.Result;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Scanner screen: shows the camera preview, decodes its frames with zxing core and hands the
 * first code it reads to handleDecode. Decoding pauses after a result until
 * restartPreviewAfterDelay.
 */
public abstract class CaptureActivity extends FragmentActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Requested preview size only; onPreviewFrame reads the size back from the camera parameters
     * rather than using these constants.
     */
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private final Handler decodeHandler = new Handler();
    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private boolean decoding = true;
    /**
     * The queued restart, kept so onResume can post it again after closeCamera has removed it from
     * the handler; it clears itself when it runs.
     */
    private Runnable pendingRestart;

    /** Called with the first code read from the preview, its frame and the frame's scale. */
    public abstract void handleDecode(Result result, Bitmap barcode, float scaleFactor);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        SurfaceView previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
        // Closing the camera on pause removed any delayed restart from the handler, so a restart
        // still pending is posted again at once, without its remaining delay; otherwise decoding
        // would stay off after returning to the screen.
        if (pendingRestart != null) {
            decodeHandler.post(pendingRestart);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    private void openCamera() {
        try {
            // Camera.open throws a RuntimeException when the camera is busy or unavailable; the
            // screen then has no preview and camera stays null, since closeCamera reset it.
            camera = Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        camera.setParameters(parameters);
        attachPreviewDisplay();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    private void attachPreviewDisplay() {
        if (camera != null && surfaceHolder != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void closeCamera() {
        decodeHandler.removeCallbacksAndMessages(null);
        if (camera != null) {
            // The preview callback is cleared before stopping and releasing, so no frame reaches
            // onPreviewFrame for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!decoding || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Only the luminance plane of the default NV21 frame is used, over the whole frame with no
        // crop and no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false);
        com.google.zxing.Result rawResult;
        try {
            rawResult = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return;
        } catch (ReaderException e) {
            return;
        } finally {
            // Reset after every attempt, found or not, so no reader state carries from one frame
            // into the next.
            reader.reset();
        }
        decoding = false;
        // The thumbnail is half the frame size in each direction, so a 640x480 frame gives a
        // 320x240 bitmap and a scale factor of 320 / 640 = 0.5.
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        Bitmap barcode = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
        handleDecode(new Result(rawResult), barcode, (float) width / source.getWidth());
    }

    /** Resumes decoding preview frames after the delay. */
    public void restartPreviewAfterDelay(long delayMS) {
        pendingRestart = new Runnable() {
            @Override
            public void run() {
                pendingRestart = null;
                decoding = true;
            }
        };
        decodeHandler.postDelayed(pendingRestart, delayMS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        attachPreviewDisplay();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }
}
