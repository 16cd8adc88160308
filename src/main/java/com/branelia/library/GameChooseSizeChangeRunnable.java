/*
 * Carries the width and height captured by GameChooseSizeChangeListener and passes them to
 * updateViewSize2 when the handler runs it.
 */
package com.branelia.library;

class GameChooseSizeChangeRunnable implements Runnable {
    final GameChooseSizeChangeListener parent;
    final int w;
    final int h;

    GameChooseSizeChangeRunnable(GameChooseSizeChangeListener parent, int w, int h) {
        this.parent = parent;
        this.w = w;
        this.h = h;
    }

    @Override
    public void run() {
        parent.activity.updateViewSize2(w, h);
    }
}
