/*
 * Selects the first tab: paints iconSelect gray and trendsSelect white, shows the face keyboard
 * and hides the trends pager; ChatTabTwoClickListener does the reverse.
 */
package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;

class ChatTabOneClickListener implements View.OnClickListener {
	final ChatBaseActivity activity;
	
	ChatTabOneClickListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.iconSelect.setBackgroundColor(activity.getResources().getColor(R.color.gray));
		activity.trendsSelect.setBackgroundColor(activity.getResources().getColor(R.color.white));
		
		activity.faceKeyboard.setVisibility(View.VISIBLE);
		activity.trendsPager.setVisibility(View.GONE);
	}
}
