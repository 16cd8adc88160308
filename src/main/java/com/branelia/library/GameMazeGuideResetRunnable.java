package com.branelia.library;

class GameMazeGuideResetRunnable implements Runnable {
    final GameMazeGuideCallback parent;

    GameMazeGuideResetRunnable(GameMazeGuideCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Clears guideUsed and hides the path; toolGuideWayStatus stays 0.
        parent.activity.guideUsed = false;
        parent.activity.updateToolState();

        parent.activity.mazeView.showGuideWay(false);
    }
}
