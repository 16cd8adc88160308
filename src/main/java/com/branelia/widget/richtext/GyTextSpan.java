/*
 * ClickableSpan that GyRichText uses for styled text. It holds text and background colours for
 * normal and pressed states, an optional size in pixels and a listener. GyRichText sets isPressed
 * during touch handling, and updateDrawState reads it to choose the colours. A click logs and
 * forwards the view and the stored text to the listener.
 */
package com.branelia.widget.richtext;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;

import com.cyrerex.lib.utils.GyLog;

class GyTextSpan extends ClickableSpan {

    private GyRichTextListener listener;

    private int txtPressedColor;
    private int txtNormalColor;
    private int bgNormalColor;
    private int bgPressedColor;

    private CharSequence str;
    /**
     * Zero means no size override; updateDrawState applies the size only when it is positive.
     */
    private float textSize = 0.0f;
    /**
     * Written directly by GyRichText while a touch is in progress.
     */
    protected boolean isPressed;

    @Override
    public void onClick(View view) {
        GyLog.d("------------------------GyTextSpan onClick..." + str + ", " + (this.listener));
        if (listener != null) {
            // When no text was stored, the literal string "null" is passed instead of a null
            // reference.
            listener.onClick(view, str != null ? str.toString() : "null");
        }
    }

    public void setClickListener(GyRichTextListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence str) {
        this.str = str;
    }

    /**
     * Converts sp to pixels with the display metrics; at a scaled density of 2.0, 14 sp becomes 28
     * px.
     */
    public void setTextSize(Context context, float dip_sp) {
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dip_sp,
                context.getResources().getDisplayMetrics());
    }

    public void setTextBgColor(int bgNormalColor, int bgPressedColor) {
        this.bgNormalColor = bgNormalColor;
        this.bgPressedColor = bgPressedColor;
    }

    public void setTextColor(int txtNormalColor, int txtPressedColor) {
        this.txtNormalColor = txtNormalColor;
        this.txtPressedColor = txtPressedColor;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(isPressed ? txtPressedColor : txtNormalColor);
        // The background colours stay 0, which is transparent, unless setTextBgColor is called.
        textPaint.bgColor = isPressed ? bgPressedColor : bgNormalColor;
        if (textSize > 0.0f) {
            textPaint.setTextSize(textSize);
        }
    }


}
