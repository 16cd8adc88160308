/*
 * TextView that builds its content piece by piece: each add method appends to a private
 * SpannableStringBuilder, marks the new range with a span, and calls commit to push the builder
 * into the view. Touch handling is custom: onTouchEvent finds the ClickableSpan under the finger,
 * keeps it in pressedSpan while the finger stays on it, flips a GyTextSpan's pressed flag so it
 * redraws in its pressed colours, and fires its onClick only when the finger lifts over the same
 * span.
 */
package com.branelia.widget.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class GyRichText extends TextView {

    /**
     * Accumulates all added content; it is only shown after commit calls setText.
     */
    private SpannableStringBuilder text;
    /**
     * The span under the finger since ACTION_DOWN, or null; it is cleared when the finger leaves
     * that span or the gesture ends.
     */
    private ClickableSpan pressedSpan;

    public GyRichText(Context context) {
        super(context);
        text = new SpannableStringBuilder("");
    }

    public GyRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new SpannableStringBuilder("");
    }

    public GyRichText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        text = new SpannableStringBuilder("");
    }

    /**
     * Maps a touch point to a character offset and returns the first ClickableSpan at that offset,
     * or null if there is none.
     */
    private ClickableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Removes padding so the point is relative to the text layout and not to the view's edge.
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        // Adds the scroll offset so that text scrolled out of view is still hit correctly.
        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        ClickableSpan[] spans = spannable.getSpans(off, off, ClickableSpan.class);

        ClickableSpan pressedSpan = null;
        if (spans.length > 0) {
            pressedSpan = spans[0];
        }
        return pressedSpan;
    }

    /**
     * Only GyTextSpan has a pressed flag; for other clickable spans this just redraws the view.
     */
    private void invalidateClickSpan(boolean isPressed, TextView widget) {
        if (pressedSpan instanceof GyTextSpan) {
            ((GyTextSpan) pressedSpan).isPressed = isPressed;
        }
        widget.invalidate();
    }

    /**
     * The appended text is drawn as the bitmap; when a listener is given, a ClickableSpan over the
     * same range makes the image tappable.
     */
    public void addImage(CharSequence text, Bitmap bitmap, final View.OnClickListener listener) {
        int start = this.text.length();
        this.text.append(text);
        int end = this.text.length();
        ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);
        // Inclusive-exclusive means later appends at the end fall outside this span, so each added
        // piece keeps only its own style.
        this.text.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (listener != null) {
            this.text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        commit();
    }


    public void addText(CharSequence text) {
        this.text.append(text);
        commit();
    }

    /**
     * The same colour is passed as both normal and pressed text colour, so pressing does not
     * change the text colour.
     */
    public void addText(CharSequence text, float textSize, int txtnormalColor, final GyRichTextListener listener) {
        GyTextSpan textSpan = new GyTextSpan();
        textSpan.setText(text);
        textSpan.setTextSize(getContext(), textSize);
        textSpan.setTextColor(txtnormalColor, txtnormalColor);
        textSpan.setClickListener(listener);

        int start = this.text.length();
        this.text.append(text);
        int end = this.text.length();
        this.text.setSpan(textSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        commit();
    }

    public void addText(CharSequence text, int textSize, int txtnormalColor) {
        GyTextSpan textSpan = new GyTextSpan();
        textSpan.setText(text);
        textSpan.setTextSize(getContext(), textSize);
        textSpan.setTextColor(txtnormalColor, txtnormalColor);

        int start = this.text.length();
        this.text.append(text);
        int end = this.text.length();

        this.text.setSpan(textSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        commit();
    }

    /**
     * Reinstalling LinkMovementMethod keeps the spans clickable after each setText.
     */
    public void commit() {
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Starts a new, empty builder and shows it, so later add calls begin from empty content.
     */
    public void reset() {
        this.text = null;
        this.text = new SpannableStringBuilder("");
        this.text.clear();
        this.setText(this.text);
    }

    /**
     * Reporting no focusable content keeps this view from taking focus inside parents such as list
     * rows.
     */
    @Override
    public boolean hasFocusable() {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Never calls the superclass handler; it returns true only for a DOWN on a span or an UP that
     * clicks one, and false otherwise.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        CharSequence text = getText();
        if (text instanceof Spanned) {
            // getText can return text that is Spanned but not Spannable; such a touch is ignored
            // and false is returned.
            Spannable span = null;
            try {
                span = (Spannable) text;
            } catch (ClassCastException e) {
                e.printStackTrace();
                return ret;
            }
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                pressedSpan = getPressedSpan(this, span, event);
                if (pressedSpan != null) {
                    ret = true;
                    Selection.setSelection(span, span.getSpanStart(pressedSpan),
                            span.getSpanEnd(pressedSpan));
                    invalidateClickSpan(true, this);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                ClickableSpan touchedSpan = getPressedSpan(this, span, event);
                // Once the finger moves off the pressed span, the press is dropped, so a later UP
                // will not trigger a click.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    invalidateClickSpan(false, this);
                    pressedSpan = null;
                    Selection.removeSelection(span);
                }
            } else {
                // This branch handles UP, CANCEL and other actions, but only UP clicks; every one
                // of them clears the press state and the selection.
                if (pressedSpan != null) {
                    if (action == MotionEvent.ACTION_UP) {
                        ret = true;
                        pressedSpan.onClick(this);
                    }
                    invalidateClickSpan(false, this);
                }
                pressedSpan = null;
                Selection.removeSelection(span);
            }
        }
        return ret;
    }
}
