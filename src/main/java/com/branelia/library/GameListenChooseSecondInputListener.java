/*
 * Speaks the text of answerTextB on click. Empty text is skipped through TextUtils.isEmpty, so
 * speakWord is not called with it.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class GameListenChooseSecondInputListener implements View.OnClickListener {
    final GameListenChooseActivity activity;

    GameListenChooseSecondInputListener(GameListenChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String answer = activity.answerTextB.getText().toString();
        if (!TextUtils.isEmpty(answer)) {
            activity.speakWord(answer);
        }
    }
}
