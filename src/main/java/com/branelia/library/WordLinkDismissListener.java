/*
 * Runs when the word-link game's popup closes. If the activity reports everything finished and
 * checkFirstPlay returns true for this game, it plays a random finish sound and shows the
 * game-finish dialog. Dismissing that dialog closes the activity through GameFinishCallback.
 */
package com.branelia.library;

import android.view.Gravity;
import android.widget.PopupWindow;

import com.branelia.manager.SoundEffectManager;
import com.branelia.widget.DialogGameFinish1;

/**
 * 游戏结束回调
 * 
 */
class WordLinkDismissListener implements PopupWindow.OnDismissListener {
	final GameWordLinkActivity activity;
	
	WordLinkDismissListener(GameWordLinkActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		boolean isAllFinished = activity.isAllFinished();
		if(isAllFinished){ //如果全部完成了
			// 返回true则代表应该弹窗
			boolean shouldShowFinishPop = activity.checkFirstPlay("wordlink",activity.linkModel.gameid);
			if(shouldShowFinishPop){
				// 游戏结束播放音乐
				SoundEffectManager.getInstance().playSound(SoundEffectManager.getRandomGameFinishMusicId());
				// 弹出游戏结束弹窗
				DialogGameFinish1 gameFinish1 = new DialogGameFinish1(activity,new GameFinishCallback(this));
				// NO_GRAVITY with zero offsets places the dialog at the root view's top-left
				// origin.
				gameFinish1.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
			}
		}
	}
}
