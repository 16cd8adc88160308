/*
 * On a StringObserver4 notification, sets getJigsaw to 1 on the watch screen's lesson whose id
 * equals its current lessonId.
 */
package com.branelia.library;

import com.branelia.event.StringObserver4;
import com.branelia.network.model.HDLessonInfoModel;

class JigsawLessonListener implements StringObserver4 {

    final WatchTvActivity activity;

    JigsawLessonListener(WatchTvActivity activity) {
        this.activity = activity;
    }

    public void markLessonJigsaw(String aId) {
        // The passed id is ignored; the activity's lessonId chooses the lesson, and the loop stops
        // after flagging the first match.
        for (HDLessonInfoModel lesson : activity.sceneResponse.hdLessonInfoModels) {
            if (activity.lessonId.equals(lesson.lessonId)) {
                lesson.getJigsaw = 1;
                break;
            }
        }
    }

    @Override
    public void notify(String msg) {
        markLessonJigsaw((String) msg);
    }

}
