/*
 * Speaks the trueAS answer of the current subject on click. The call is skipped when there is no
 * current subject or the answer text is empty.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class GameListenChooseTrueAnswerListener implements View.OnClickListener {
    final GameListenChooseActivity activity;

    GameListenChooseTrueAnswerListener(GameListenChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentSubject != null) {
            String answer = activity.currentSubject.trueAS;
            if (!TextUtils.isEmpty(answer)) {
                activity.speakWord(answer);
            }
        }
    }
}
