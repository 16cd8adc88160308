/*
 * Role puzzle screen built on GameBaseActivity. This subclass only supplies a GyRolePuzzleView,
 * game type 1, its background drawable and a null cover path, and start opens it with a horizontal
 * transition.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;

import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.game.GyGameBaseView;
import com.branelia.widget.game.GyRolePuzzleView;
import com.belbebex.guaeng.R;

/**
 * 角色拼图游戏
 */
public class GameRolePuzzleActivity extends GameBaseActivity {



    private GyRolePuzzleView puzzleView;


    public static void start(Context mContext){
        Intent intent = new Intent(mContext,GameRolePuzzleActivity.class);
        ViewUtils.startActivityWithAnimation(mContext, intent, LayoutOrientation.HORIZONTAL);
    }

    @Override
    public GyGameBaseView createGameView() {

        // The created view is also kept in puzzleView.
        puzzleView = new GyRolePuzzleView(this);

        return puzzleView;
    }

    @Override
    public int getGameType() {
        // Game type 1; the scene puzzle returns 3.
        return 1;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.game_jgg_bg;
    }

    @Override
    public String getCoverPath() {
        // Returns no cover image path.
        return null;
    }
}
