package com.branelia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a user of the screen meets: the windows an activity shows (its own and any dialog or pop-up over it),
 * each shown view's place on them, and the controls and texts a user can't use: 0 px, off the window,
 * covered where a touch lands, a button without image or word, text in its background's colour.
 */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    /** The activity's own window first, then the dialogs and pop-ups open over it. */
    public static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        roots.add(decor);
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = window.getContext();
            while (context != activity && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity && window != decor && window.isShown()) {
                roots.add(window);
            }
        }
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // frames are held still (some screens' animations restart themselves), so each window is laid out here
        for (View root : roots) {
            ViewGroup.LayoutParams params = root.getLayoutParams();
            root.measure(spec(params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width, width),
                    spec(params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height, height));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        return roots;
    }

    private static int spec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        return View.MeasureSpec.makeMeasureSpec(Math.min(size, screen), View.MeasureSpec.EXACTLY);
    }

    /** Each shown view of each window, with its id, place and size, and its text; faults marked "!!". */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        List<String> faults = new ArrayList<>();
        for (View root : windows(activity)) {
            out.append("window ").append(root.getWidth()).append('x').append(root.getHeight()).append('\n');
            Map<View, List<String>> shown = new LinkedHashMap<>();
            walk(root, root, 1, out, shown);
            faults.addAll(faults(shown, 0));
        }
        for (String fault : faults) out.append("!! ").append(fault).append('\n');
        return out.toString();
    }

    /** The faults of each window the screen shows, each window on its own (a dialog's own, then the screen's once it is closed). */
    public static List<String> faults(Activity activity) {
        List<String> all = new ArrayList<>();
        for (View root : windows(activity)) {
            Map<View, List<String>> shown = new LinkedHashMap<>();
            walk(root, root, 0, null, shown);
            // what lies under a layer that covers the window and takes its touches (a full-screen fragment or
            // overlay the code has shown) is out of the user's reach by design
            List<View> views = new ArrayList<>(shown.keySet());
            int top = 0;
            for (int i = views.size() - 1; i > 0 && top == 0; i--) {
                Rect r = bounds(views.get(i));
                if (views.get(i).isClickable() && r.left <= 0 && r.top <= 0 && r.right >= root.getWidth() && r.bottom >= root.getHeight()) {
                    top = i;
                }
            }
            all.addAll(faults(shown, top));
        }
        return all;
    }

    /** The faults of the shown views, in drawing order from the given one on, each named with its place. */
    private static List<String> faults(Map<View, List<String>> shown, int from) {
        List<String> faults = new ArrayList<>();
        int i = 0;
        for (Map.Entry<View, List<String>> entry : shown.entrySet()) {
            if (i++ < from) continue;
            for (String fault : entry.getValue()) {
                faults.add(name(entry.getKey()) + " " + bounds(entry.getKey()).toShortString() + ": " + fault);
            }
        }
        return faults;
    }

    /** The activity's windows drawn as a user sees them, dialogs centred over the screen. */
    public static void picture(Activity activity, String file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows(activity)) {
            canvas.save();
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The view a tap at (x, y) of the window reaches, as touch dispatch does: the topmost clickable one. */
    public static View touched(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                Rect r = bounds(child);
                if (child.getVisibility() == View.VISIBLE && r.contains(x, y)) {
                    View target = touched(child, x, y);
                    if (target != null) return target;
                }
            }
        }
        // (the app's touch listeners give a view press feedback and pass the touch on unless it is clickable)
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** The view's rectangle in its window's coordinates, after scrolling. */
    public static Rect bounds(View view) {
        // the box it is laid out in, moved by its translation (a turned or scaled view keeps its box)
        int[] at = new int[2];
        if (view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            parent.getLocationInWindow(at);
            at[0] += view.getLeft() - parent.getScrollX() + Math.round(view.getTranslationX());
            at[1] += view.getTop() - parent.getScrollY() + Math.round(view.getTranslationY());
        }
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Records each shown view under the root, in drawing order, with its faults; prints them when out is given. */
    private static void walk(View view, View root, int depth, StringBuilder out, Map<View, List<String>> shown) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = name(view);
        Rect r = bounds(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        boolean control = view.hasOnClickListeners() && view.isEnabled();
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        List<String> mine = new ArrayList<>();
        shown.put(view, mine);
        if ((control || !text.isEmpty()) && (r.width() <= 0 || r.height() <= 0)) {
            mine.add("0 px");
        } else if ((control || !text.isEmpty()) && !scrolls(view) && !window.contains(r)) {
            mine.add("off the window");
        }
        // a view a list or pager holds out of the window comes in when the user scrolls
        if (control && mine.isEmpty() && window.contains(r)) {
            View target = touched(root, r.centerX(), r.centerY());
            // a control partly under another (an area behind a picture) is reached where it shows
            for (int i = 0; i < 25 && target != view && !isInside(target, view); i++) {
                View there = touched(root, r.left + r.width() * (1 + 2 * (i % 5)) / 10, r.top + r.height() * (1 + 2 * (i / 5)) / 10);
                if (there == view || isInside(there, view)) target = there;
            }
            if (target != view && !isInside(target, view)) {
                mine.add("a tap on it reaches " + (target == null ? "nothing" : name(target)));
            }
            if (text.isEmpty() && !shows(view) && !(view instanceof ViewGroup)) {
                mine.add("no image or word");
            }
        }
        if (!text.isEmpty() && ((TextView) view).getCurrentTextColor() == background(view)) {
            mine.add("text in its background's colour");
        }
        if (out != null) {
            for (int i = 0; i < depth; i++) out.append("  ");
            out.append(name).append(' ').append(r.toShortString());
            if (!text.isEmpty()) out.append(" \"").append(text.replace('\n', ' ')).append('"');
            if (control) out.append(" [tap]");
            for (String fault : mine) out.append(" !! ").append(fault);
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) walk(group.getChildAt(i), root, depth + 1, out, shown);
        }
    }

    private static String name(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException notAResource) {
                id = "#" + view.getId();
            }
        }
        return view.getClass().getSimpleName() + id;
    }

    /** Lies in a list or scroller, which brings it into the window when the user scrolls. */
    private static boolean scrolls(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AdapterView
                    || p instanceof android.support.v7.widget.RecyclerView || p instanceof android.support.v4.view.ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInside(View view, View ancestor) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) return true;
        }
        return false;
    }

    private static boolean shows(View view) {
        // a video shows its pictures itself
        if (view instanceof android.view.SurfaceView || view instanceof android.view.TextureView) return true;
        Drawable background = view.getBackground();
        if (background != null && !(background instanceof ColorDrawable && Color.alpha(((ColorDrawable) background).getColor()) == 0)) {
            return true;
        }
        if (view instanceof TextView) {
            for (Drawable d : ((TextView) view).getCompoundDrawables()) {
                if (d != null) return true;
            }
        }
        return view instanceof ImageView && ((ImageView) view).getDrawable() != null;
    }

    /** The colour of the nearest plain-colour background behind the view, or 0 if none is known. */
    private static int background(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Drawable d = v.getBackground();
            if (d instanceof ColorDrawable && Color.alpha(((ColorDrawable) d).getColor()) == 255) {
                return ((ColorDrawable) d).getColor();
            }
            if (d != null) return 0;
        }
        return 0;
    }
}
