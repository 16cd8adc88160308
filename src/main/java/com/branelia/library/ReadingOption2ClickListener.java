/*
 * Speaks the text currently shown in answer view A when clicked. Null or empty text is skipped, so
 * speakWord is not called with an empty string.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class ReadingOption2ClickListener implements View.OnClickListener {
    final GameReadingComprehensionActivity activity;

    ReadingOption2ClickListener(GameReadingComprehensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.readingAnswerTextA.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            activity.speakWord(text);
        }
    }
}
