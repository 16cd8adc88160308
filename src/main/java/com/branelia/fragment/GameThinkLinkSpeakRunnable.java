/*
 * Runnable that speaks the englishStr of the fragment's thinkLinkModel as it stands when the
 * runnable runs.
 */
package com.branelia.fragment;

class GameThinkLinkSpeakRunnable implements Runnable {
	
	final GameThinkLinkFragment fragment;
	
	GameThinkLinkSpeakRunnable(final GameThinkLinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.speak(fragment.thinkLinkModel.englishStr);
	}
}
