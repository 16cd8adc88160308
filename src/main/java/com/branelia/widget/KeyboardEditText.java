/*
 * An EditText that changes only how a released Back key is handled before the input method sees
 * it. That event is logged and never reported as consumed; every other key keeps the default
 * pre-IME handling.
 */
package com.branelia.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.cyrerex.lib.utils.GyLog;

public class KeyboardEditText extends EditText {

    public KeyboardEditText(Context context) {
        super(context);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean r = false;
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            GyLog.d("KeyboardEditText","键盘向下 ");
            // Super still runs here, but its result is dropped, so r stays false and the Back-up
            // event goes on to the input method and normal dispatch.
            super.onKeyPreIme(keyCode, event);
        }
        else {
            r = super.onKeyPreIme(keyCode, event);
        }
        return r;
    }
}
