/*
 * On a StringObserver4 notification, sets getJigsaw to 1 on the demo screen's lesson whose id
 * equals its current lessonId.
 */
package com.branelia.library;

import com.branelia.event.StringObserver4;
import com.branelia.network.model.HDLessonInfoModel;

class JigsawLessonFlagListener implements StringObserver4 {

    private final WatchTvActivityDemo demo;

    JigsawLessonFlagListener(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void notify(String msg) {
        markLessonJigsaw((String) msg);
    }

    public void markLessonJigsaw(String aId) {
        // The message id plays no part in the match; the screen's lessonId picks the lesson, and
        // only the first match is flagged.
        for (HDLessonInfoModel lesson : demo.sceneInfoResponse.hdLessonInfoModels) {
            if (demo.lessonId.equals(lesson.lessonId)) {
                lesson.getJigsaw = 1;
                break;
            }
        }
    }
}
