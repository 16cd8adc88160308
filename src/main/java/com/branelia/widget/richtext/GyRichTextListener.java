/*
 * Callback for a tapped text span, giving the view and the span's text.
 */
package com.branelia.widget.richtext;

import android.view.View;

public interface GyRichTextListener {

    void onClick(View widget, String txt);
}
