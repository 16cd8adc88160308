/*
 * Limits an EditText by the GBK byte length of its text and can make it swallow Enter, with both
 * features read from XML attributes in init or set later through the public methods. The byte
 * limit lives in one watcher kept in textByteLenWatcher; after each edit it trims trailing
 * characters until the GBK size fits and writes the shorter text back. Enter handling goes through
 * the editor action listener, replacing any other one set on this view.
 */
package com.branelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;
import android.view.KeyEvent;

import com.branelia.channelmobileteacher.Styleable;

import java.io.UnsupportedEncodingException;

public class GyEditText extends EditText {

    /**
     * Null while no byte limit is active; kept so addMaxByteWatcher can detach it before adding
     * another.
     */
    private TextWatcher textByteLenWatcher;

    public GyEditText(Context context) {
        super(context);
        init(context,null);
    }

    public GyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public GyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    /**
     * ASCII letters count one byte and Chinese characters two, so "ab中" measures 4. Null or empty
     * text gives 0; without GBK support the count falls back to the number of UTF-16 chars.
     */
    final int getByteLength(String str) {
        int strlen = 0;
        if (TextUtils.isEmpty(str)) {
            strlen = 0;
        } else {
            try {
                byte[] strbyte = str.getBytes("GBK");
                strlen = strbyte.length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                strlen = str.length();
            }
        }
        return strlen;
    }

    private void init(Context context, AttributeSet attrs) {
        // Views created without attributes get neither feature until a public method is called.
        if (attrs != null) {
            // Attribute indexes follow the order of Styleable.GyEditText. Index 0 is the byte
            // limit (0 turns it off) and index 1 is whether Enter is swallowed.
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.GyEditText);
            addMaxByteWatcher(ta.getFloat(0, 0));
            ignoreEnterKey(ta.getBoolean(1, false));
            ta.recycle();
        }
    }

    /**
     * At most one limit applies, because any earlier watcher is removed first; a limit of zero or
     * below only clears it.
     */
    public void addMaxByteWatcher(final float maxbytelen) {
        if (textByteLenWatcher != null) {
            removeTextChangedListener(textByteLenWatcher);
            textByteLenWatcher = null;
        }
        if(maxbytelen <= 0){
            return;
        }
        textByteLenWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String chars = s.toString();
                // The fraction is dropped, so a limit of 4.9 allows 4 bytes.
                int maxlen = (int) maxbytelen;
                boolean changed = false;
                // With a limit of 4, "ab中文" (6 bytes) loses 文 and stops at "ab中" (4 bytes).
                while (chars.length() > 0) {
                    if (getByteLength(chars) > maxlen) {
                        changed = true;
                        chars = chars.substring(0, chars.length() - 1);
                    } else {
                        break;
                    }
                }
                if (changed) {
                    // setText runs this watcher again, but the text now fits, so changed stays
                    // false and it stops. setText puts the cursor at the start, so it goes back
                    // where the typing ended, or to the end when that was cut off.
                    int cursor = getSelectionEnd();
                    setText(chars);
                    setSelection(Math.min(cursor, chars.length()));
                }
            }
        };
        addTextChangedListener(textByteLenWatcher);
    }

    public void ignoreEnterKey(boolean notallow) {
        if (!notallow) {
            setOnEditorActionListener(null);
        } else {
            setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    try{
                        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                            return true;
                        }
                    }catch (Exception e){
                        // Actions from the soft keyboard carry a null event; getKeyCode then
                        // throws, and the action is consumed here too.
                        return true;
                    }
                    // Key events other than Enter fall through to the default handling.
                    return false;
                }
            });
        }
    }
}
