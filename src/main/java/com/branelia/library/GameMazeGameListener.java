/*
 * Answers actions raised by GyMazeGameView by mapping each one to a call or field of
 * GameMazeActvity. This lets the view pause, resume, replay, and read or set the remaining time.
 */
package com.branelia.library;

import com.branelia.widget.gamemaze.GyMazeGameView;

class GameMazeGameListener implements GyMazeGameView.GameListener {
    final GameMazeActvity activity;

    GameMazeGameListener(GameMazeActvity activity) {
        this.activity = activity;
    }

    /**
     * Returns timeLeft only for GetTime; every other action returns null.
     */
    @Override
    public Object onGameAction(GyMazeGameView.GameAction action, Object param) {
        switch (action) {
            // GamePause and GameResume both go to onGameResult, with true for a pause and false
            // for a resume.
            case GamePause:
                activity.onGameResult(true);
                break;
            case GameResume:
                activity.onGameResult(false);
                break;
            case GameReplay:
                activity.loadMaze(true);
                break;
            case GetTime:
                return activity.timeLeft;
            case SetTime:
                // param must be an Integer; a value of another type fails the cast.
                activity.timeLeft = (Integer) param;
                activity.updateToolState();
                break;
            default:
                break;
        }

        return null;
    }
}
