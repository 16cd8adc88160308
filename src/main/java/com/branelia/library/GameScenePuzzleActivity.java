/*
 * Scene puzzle screen built on GameBaseActivity. This subclass supplies a GyScenePuzzleView, game
 * type 3 and its own background drawable, and start opens it with a horizontal transition. Its
 * onCreate adds nothing beyond the superclass.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.game.GyGameBaseView;
import com.branelia.widget.game.GyScenePuzzleView;
import com.belbebex.guaeng.R;

/**
 * 场景拼图游戏
 */
public class GameScenePuzzleActivity extends GameBaseActivity {

    private GyScenePuzzleView puzzleView;

    @Override
    public GyGameBaseView createGameView() {
        // The created view is also kept in puzzleView.
        puzzleView = new GyScenePuzzleView(this);

        return puzzleView;
    }

    @Override
    public int getGameType() {
        // Game type 3; the role puzzle returns 1.
        return 3;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.game_cjpt_bg;
    }

    /**
     * Takes no extras, unlike the maze and reading screens.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, GameScenePuzzleActivity.class);
        ViewUtils.startActivityWithAnimation(context, it, LayoutOrientation.HORIZONTAL);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }
}
