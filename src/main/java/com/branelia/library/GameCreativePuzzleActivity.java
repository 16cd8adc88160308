/*
 * Launches a puzzle game screen through `start`. It supplies the base game activity with a new
 * `GyIdeaPuzzleView`, game type 2 and background resource 0.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.game.GyGameBaseView;
import com.branelia.widget.game.GyIdeaPuzzleView;

public class GameCreativePuzzleActivity extends GameBaseActivity {
	
	private GyIdeaPuzzleView puzzleView;

	public static void start(Context context) {
		Intent intent = new Intent(context, GameCreativePuzzleActivity.class);
		ViewUtils.startActivityWithAnimation(context, intent,LayoutOrientation.HORIZONTAL);
	}

	@Override
	public GyGameBaseView createGameView() {
		// Kept in a field as well as returned, so the activity holds its own reference to the view
		// the base class displays.
		puzzleView = new GyIdeaPuzzleView(this);
		return puzzleView;
	}

	@Override
	public int getGameType() {
		return 2;
	}

	@Override
	public int getBackgroundRes() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

}
