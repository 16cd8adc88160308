/*
 * Selects the second tab: paints trendsSelect gray and iconSelect white, hides the face keyboard
 * and shows the trends pager, the mirror of ChatTabOneClickListener.
 */
package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;

class ChatTabTwoClickListener implements View.OnClickListener {
	final ChatBaseActivity activity;
	
	ChatTabTwoClickListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.iconSelect.setBackgroundColor(activity.getResources().getColor(R.color.white));
		activity.trendsSelect.setBackgroundColor(activity.getResources().getColor(R.color.gray));
		
		activity.faceKeyboard.setVisibility(View.GONE);
		activity.trendsPager.setVisibility(View.VISIBLE);
	}
}
