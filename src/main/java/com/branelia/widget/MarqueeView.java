/*
 * Holds one single-line TextView child per string and relies on ViewFlipper's timer to advance the
 * shown child every INTERVAL ms, the old line sliding up and out while the next slides up from
 * below. startWithList rebuilds all children and restarts the timer; startAnim and stopAnim only
 * toggle the timer, so a caller can pause and resume without losing the lines. Each child's click
 * handler captures its own index, so the reported position matches the index in the list that was
 * passed in.
 */
package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical marquee: shows one line of text at a time and flips upwards to the next every few
 * seconds. A tap reports the position of the line shown.
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final List<String> texts = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The Y deltas are multiples of the view's own height: the incoming line starts one height
        // below (1) and ends in place (0), while the outgoing one goes from 0 to -1, one height
        // above, so both move upwards together.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Shows one text without flipping. */
    public void startWithText(String text) {
        List<String> list = new ArrayList<>();
        list.add(text);
        startWithList(list);
    }

    /** Replaces the lines and starts flipping when there is more than one. */
    public void startWithList(List<String> list) {
        // The timer is stopped first so that startAnim at the end can start it again, because
        // startAnim skips the call while the view is already flipping.
        stopFlipping();
        removeAllViews();
        texts.clear();
        // A null list is handled as an empty one: no children are added, and startAnim leaves the
        // view blank and still.
        if (list != null) {
            texts.addAll(list);
        }
        for (int i = 0; i < texts.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(texts.get(i));
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // This is a final copy so that each listener keeps its own index rather than the loop
            // variable.
            final int position = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, (TextView) v);
                    }
                }
            });
            addView(textView);
        }
        startAnim();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Resumes flipping; does nothing for fewer than two lines. */
    public void startAnim() {
        // A single child has nothing to flip to, and the isFlipping check keeps a running timer
        // from being started a second time.
        if (getChildCount() > 1 && !isFlipping()) {
            startFlipping();
        }
    }

    public void stopAnim() {
        if (isFlipping()) {
            stopFlipping();
        }
    }
}
