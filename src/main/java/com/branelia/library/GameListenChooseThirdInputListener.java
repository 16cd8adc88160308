/*
 * Speaks the text of answerTextC on click. Empty text is skipped through TextUtils.isEmpty, so
 * speakWord is not called with it.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class GameListenChooseThirdInputListener implements View.OnClickListener {
    final GameListenChooseActivity activity;

    GameListenChooseThirdInputListener(GameListenChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String answer = activity.answerTextC.getText().toString();
        if (!TextUtils.isEmpty(answer)) {
            activity.speakWord(answer);
        }
    }
}
