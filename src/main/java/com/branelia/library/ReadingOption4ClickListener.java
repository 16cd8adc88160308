/*
 * Speaks the text currently shown in answer view C when clicked. Null or empty text is skipped, so
 * speakWord is not called with an empty string.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class ReadingOption4ClickListener implements View.OnClickListener {
    final GameReadingComprehensionActivity activity;

    ReadingOption4ClickListener(GameReadingComprehensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.readingAnswerTextC.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            activity.speakWord(text);
        }
    }
}
