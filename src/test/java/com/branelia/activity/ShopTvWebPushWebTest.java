/*
 * Exercises two features against the base class's server: the in-app web page screen and the QR
 * scanner that binds a TV to the signed-in account. The web page is opened through its static
 * starters from a bare host activity, and the tests check the URL, settings and views those
 * starters select. They also drive the file chooser round trip through the album result. The
 * scanner tests read the scanner's camera by reflection and feed it synthetic preview frames that
 * carry a QR code. Toasts and whether the screen finishes show if the bind succeeded or scanning
 * resumed.
 */
package com.branelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.branelia.StandInTestBase;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.zxing.client.android.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Web pages from the stand-in server, and binding a TV by scanning its QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTvWebPushWebTest extends StandInTestBase {

    @Test
    public void webPageOpensTheServersPage() {
        BaseFragmentActivity host = launch(BaseFragmentActivity.class, null);
        String url = server.getBaseUrl() + "media/good_vip30.html";

        // As the banner and medal links open it.
        WebPageActivity.startPage(host, "Membership", url);
        // The starter leaves an intent on the host. Launching the page from that intent is what
        // runs the page's setup with the starter's extras.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        WebPageActivity page = launch(WebPageActivity.class, intent);

        WebView webView = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // startPage asks for the loading layout instead of the progress bar.
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading2h5).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.webpage_progressbar).getVisibility());
    }

    @Test
    public void finishButtonShowsOnlyWhenAsked() {
        BaseFragmentActivity host = launch(BaseFragmentActivity.class, null);
        WebPageActivity.startPageWithFinishButton(host, "", server.getBaseUrl() + "media/notify.html", true);
        WebPageActivity page = launch(WebPageActivity.class, shadowOf(host).getNextStartedActivity());

        // The true argument to startPageWithFinishButton asks for this button, and tapping it must
        // finish the page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.web_finish).getVisibility());
        page.findViewById(R.id.web_finish).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void imagePickedForThePagesFileInputReachesThePage() throws Exception {
        BaseFragmentActivity host = launch(BaseFragmentActivity.class, null);
        WebPageActivity.startPage(host, "", server.getBaseUrl() + "media/notify.html");
        WebPageActivity page = launch(WebPageActivity.class, shadowOf(host).getNextStartedActivity());
        WebView webView = page.findViewById(R.id.webView);

        // The page's file input is tapped: the WebView asks its chrome client for a file.
        android.net.Uri[][] delivered = new android.net.Uri[1][];
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> delivered[0] = uris, null);
        // The chooser must answer by starting an ACTION_PICK activity for a result. The recorded
        // request is kept so that the result can be returned under the same request code.
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        assertTrue("no picker opened", album != null && Intent.ACTION_PICK.equals(album.intent.getAction()));

        // The album returns a picture.
        java.io.File picture = new java.io.File(page.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(album.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture)));

        assertNotNull("nothing reached the page", delivered[0]);
        // The page must hand a URI back through the chooser callback, and that URI's path must
        // name a file that exists.
        assertTrue(new java.io.File(delivered[0][0].getPath()).exists());
    }

    /** A camera preview frame (NV21, 640x480) showing the QR code of the text. */
    private static byte[] frameShowing(String text) throws Exception {
        int width = 640, height = 480, size = 360;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 stores 640*480 = 307200 luma bytes followed by half as many interleaved chroma
        // bytes, 460800 in total. Filling every byte with 0xFF gives a white image.
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xFF);
        // The centering offsets are left = (640-360)/2 = 140 and top = (480-360)/2 = 60, so the
        // code's module at (0,0) lands on luma index 60*640+140 = 38540. Only the luma plane is
        // written: dark modules become 0 and the chroma bytes stay at 0xFF.
        int left = (width - size) / 2, top = (height - size) / 2;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    private static Camera cameraOf(CaptureActivity activity) throws Exception {
        // The field is looked up on CaptureActivity itself because getDeclaredField does not
        // search superclasses, and the scanner screens passed in are subclasses of it.
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(activity);
    }

    /**
     * Grants the camera permission before launching, because the tests expect the camera to be
     * open after setup. It then starts the scanner the way the app does and checks that the intent
     * targets the TV-binding scanner.
     */
    private GyCaptureActivity openScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BaseFragmentActivity host = launch(BaseFragmentActivity.class, null);
        // As the parent mode's "bind TV" entry starts it.
        GyCaptureActivity.startCapture(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(GyCaptureActivity.class.getName(), intent.getComponent().getClassName());
        return launch(GyCaptureActivity.class, intent);
    }

    @Test
    public void scanningTheTvCodeBindsTheTv() throws Exception {
        signIn("13800000001", "abc123");
        GyCaptureActivity scanner = openScanner();
        assertEquals(scanner.getString(R.string.parentmode_bindtv),
                ((TextView) scanner.findViewById(R.id.titlebar_title)).getText().toString());
        Camera camera = cameraOf(scanner);
        assertNotNull(camera);

        // The frame goes straight to the camera's preview callback, as a live preview would
        // deliver it. The encoded text carries tvuserid 1002, the id the bind succeeds for in
        // these tests.
        shadowOf(camera).invokePreviewCallback(frameShowing("bindStuByScan_v3?tvuserid=1002"));

        // Decoding and the bind request complete asynchronously. The test therefore waits for the
        // scanner to close before it reads the latest toast, which must be the expected success
        // text.
        waitFor(scanner::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedTvBindKeepsScanning() throws Exception {
        signIn("13800000001", "abc123");
        GyCaptureActivity scanner = openScanner();
        Camera camera = cameraOf(scanner);

        // No TV account has this id: the server refuses the bind and says why.
        shadowOf(camera).invokePreviewCallback(frameShowing("bindStuByScan_v3?tvuserid=999999"));
        waitFor(() -> "No such TV account".equals(ShadowToast.getTextOfLatestToast()));
        // One second of looper time lets the scanner's pause before it decodes again run out. The
        // scanner must still be open after a refused bind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(scanner.isFinishing());
        // Decoding starts again after the delay: the TV's own code binds it.
        shadowOf(camera).invokePreviewCallback(frameShowing("bindStuByScan_v3?tvuserid=1002"));
        waitFor(scanner::isFinishing);
    }

    @Test
    public void unknownCodeKeepsScanning() throws Exception {
        signIn("13800000001", "abc123");
        GyCaptureActivity scanner = openScanner();
        Camera camera = cameraOf(scanner);

        shadowOf(camera).invokePreviewCallback(frameShowing("some other text"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(scanner.isFinishing());
        // Decoding starts again after the delay: the next frame is read.
        shadowOf(camera).invokePreviewCallback(frameShowing("bindStuByScan_v3?tvuserid=1002"));
        waitFor(scanner::isFinishing);
    }

    @Test
    public void scannerLeftBeforeItReadsAgainReadsTheNextCodeOnReturn() throws Exception {
        signIn("13800000001", "abc123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BaseFragmentActivity host = launch(BaseFragmentActivity.class, null);
        GyCaptureActivity.startCapture(host);
        // Built with its own controller instead of the base launch helper, so the test can pause,
        // resume and finally destroy this screen itself.
        ActivityController<GyCaptureActivity> screen =
                Robolectric.buildActivity(GyCaptureActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        try {
            shadowOf(cameraOf(screen.get())).invokePreviewCallback(frameShowing("some other text"));
            // The user leaves the scanner within the second before it reads again, then comes back.
            screen.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            // The camera field is read again after resume rather than reused, so the frame reaches
            // whichever camera the resumed screen holds.
            shadowOf(cameraOf(screen.get())).invokePreviewCallback(frameShowing("bindStuByScan_v3?tvuserid=1002"));
            waitFor(screen.get()::isFinishing);
        } finally {
            // Runs the rest of the lifecycle even when an assertion fails, so this screen does not
            // stay open past the test.
            screen.pause().stop().destroy();
        }
    }
}
