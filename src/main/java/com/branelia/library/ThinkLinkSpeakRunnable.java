/*
 * Runnable that speaks the englishStr of the activity's thinkLinkModel, read when it runs rather
 * than when it is built.
 */
package com.branelia.library;

class ThinkLinkSpeakRunnable implements Runnable
{
	final GameThinkLinkActivity activity;
	
	ThinkLinkSpeakRunnable(GameThinkLinkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.speakWord(activity.thinkLinkModel.englishStr);
	}
}
