/*
 * Speaks the text currently shown in the question view when clicked. Null or empty text is
 * skipped, so speakWord is not called with an empty string.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class ReadingOption1ClickListener implements View.OnClickListener {
    final GameReadingComprehensionActivity activity;

    ReadingOption1ClickListener(GameReadingComprehensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.readingQuestionText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            activity.speakWord(text);
        }
    }
}
