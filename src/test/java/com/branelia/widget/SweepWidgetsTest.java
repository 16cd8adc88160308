/*
 * Tests that build the app's custom views inside a bare Activity. GyTitleBar and GyEditText
 * receive their attributes from Robolectric's AttributeSet builder, and text is fed to GyEditText
 * both directly and through an input connection. WaveformRenderer draws into a bitmap under native
 * graphics so that real pixels can be read back. GyBookCarouselView is placed in a real window,
 * drawn and laid out, and then touched with synthetic MotionEvents while the main looper is
 * advanced by hand.
 */
package com.branelia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;

import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.widget.bookcarouse.BookCarouseAdapter;
import com.branelia.widget.bookcarouse.GyBookCarouselView;
import com.branelia.widget.visualizers.RendererFactory;
import com.branelia.widget.visualizers.WaveformRenderer;
import com.belbebex.guaeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's own widgets: the title bar set up from its XML attributes, the byte-limited edit text,
 * the waveform renderer and the book carousel.
 */
@RunWith(RobolectricTestRunner.class)
public class SweepWidgetsTest {

    private Activity activity() {
        // setup takes the activity through create, start and resume, so views added to it get a
        // real window.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void titleBarShowsItsAttributesAndForwardsClicks() {
        Activity activity = activity();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tbLeftText, "Back")
                .addAttribute(R.attr.tbTitleText, "Stories")
                .addAttribute(R.attr.tbMenu1, "Mine")
                .addAttribute(R.attr.tbMenu2, "All")
                .build();
        GyTitleBar bar = new GyTitleBar(activity, attrs);

        assertEquals(View.VISIBLE, bar.getLeftBtn().getVisibility());
        assertEquals("Back", bar.getLeftBtn().getText().toString());
        // No text and no drawable: the right button is hidden.
        assertEquals(View.GONE, bar.getRightBtn().getVisibility());
        assertEquals(View.VISIBLE, bar.getTabHost().getVisibility());
        // Only two menu attributes are given, so the third tab stays hidden.
        assertEquals(View.GONE, bar.findViewById(R.id.titlebar_tabitem3).getVisibility());

        final List<Object> clicks = new ArrayList<>();
        bar.setLeftBtnListener(v -> clicks.add(v));
        bar.setOnTitleTabChangeListener(index -> clicks.add(index));
        bar.getLeftBtn().performClick();
        // The second tab reports index 1 to the tab listener.
        bar.findViewById(R.id.titlebar_tabitem2).performClick();

        assertEquals(2, clicks.size());
        // The identity check shows the listener receives the button view itself.
        assertTrue(clicks.get(0) == bar.getLeftBtn());
        assertEquals(1, clicks.get(1));
    }

    @Test
    public void editTextCutsTextToItsByteLimitFromAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxByteLength, "5")
                .build();
        GyEditText edit = new GyEditText(activity(), attrs);

        edit.setText("abcd");
        assertEquals("abcd", edit.getText().toString());
        // Each CJK character counts two bytes: "ab中文" is 6 bytes, so the last one goes.
        edit.setText("ab中文");
        assertEquals("ab中", edit.getText().toString());
    }

    @Test
    public void typingPastTheByteLimitKeepsTheCursorAtTheEnd() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxByteLength, "5")
                .build();
        GyEditText edit = new GyEditText(activity(), attrs);
        // Text committed through this connection takes the same path as typed input, including the
        // byte limit.
        InputConnection keyboard = edit.onCreateInputConnection(new EditorInfo());

        // "abcd中" is 6 bytes, so the CJK character is cut; the next letter goes after "abcd".
        keyboard.commitText("abcd", 1);
        keyboard.commitText("中", 1);
        keyboard.commitText("e", 1);
        // "abcd" is 4 bytes and "中" would make 6, so it is dropped; "e" brings the total to 5,
        // which fits.
        assertEquals("abcde", edit.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void waveformRendererDrawsBackgroundAndWave() {
        WaveformRenderer renderer = new RendererFactory().createSimpleWaveformRender(Color.BLACK, Color.GREEN);
        assertNotNull(renderer);
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // Without data a flat line runs through the middle.
        renderer.render(new Canvas(bitmap), null);
        // Row 5 lies above the middle of the 50-pixel-high bitmap, so it shows only the
        // background.
        assertEquals(Color.BLACK, bitmap.getPixel(50, 5));
        // Row 25 is half of the 50-pixel height, where the flat line is drawn.
        assertEquals(Color.GREEN, bitmap.getPixel(50, 25));
    }

    @Test
    public void bookCarouselBelowABarOpensTheMiddleBookTapped() {
        Activity activity = activity();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        // The 300 px view above the carousel shifts its window position, so the touch below must
        // land in the carousel's own coordinates; -1 means match parent.
        page.addView(new View(activity), new LinearLayout.LayoutParams(-1, 300));
        GyBookCarouselView carousel = new GyBookCarouselView(activity);
        page.addView(carousel, new LinearLayout.LayoutParams(-1, 300));
        activity.setContentView(page);
        ArrayList<HDSceneInfoModel> books = new ArrayList<HDSceneInfoModel>();
        for (int id = 1; id <= 3; id++) {
            HDSceneInfoModel book = new HDSceneInfoModel();
            book.sceneId = id;
            books.add(book);
        }
        carousel.setData(new BookCarouseAdapter(), books, 1);
        // The books take their views when drawn; the next pass lays those out.
        View window = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        // Drawing the decor view into a bitmap of its own size runs the carousel's drawing pass.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();

        // A finger on the middle of the carousel, where the middle book stands.
        float x = carousel.getWidth() / 2f, y = carousel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        carousel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        carousel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // This runs whatever was posted to the main looper within the next 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        // The book opens; a guest is then asked to sign in.
        assertEquals(activity.getString(R.string.notify_need_vistor_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookCarouselTouchedWhileItsBooksLoadLetsTheTouchGo() {
        Activity activity = activity();
        GyBookCarouselView carousel = new GyBookCarouselView(activity);
        activity.setContentView(carousel);
        // Idling lays out the carousel before it is touched.
        shadowOf(Looper.getMainLooper()).idle();

        // No setData yet: the books are still on their way.
        long t = SystemClock.uptimeMillis();
        // false means the carousel did not consume the touch.
        assertFalse(carousel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }
}
