/*
 * Closes the word-link game activity once the game-finish dialog is dismissed. It reaches the
 * activity through the dismiss listener that created this callback.
 */
package com.branelia.library;

import com.branelia.widget.DialogGameFinish1.GameFinishDismissInterface;

class GameFinishCallback implements GameFinishDismissInterface {
	final WordLinkDismissListener parent;
	
	GameFinishCallback(WordLinkDismissListener parent) {
		this.parent = parent;
	}

	@Override
	public void gameFinishDismiss() { // 弹框关闭后结束页面
		parent.activity.closeActivity();
	}
}
