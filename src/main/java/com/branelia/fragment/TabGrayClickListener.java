/*
 * Selects the face-keyboard tab: the icon tab turns gray and the trends tab white, and the face
 * keyboard replaces the trends pager; gray marks the active tab, as in TabSwitchClickListener.
 */
package com.branelia.fragment;

import android.view.View;

import com.belbebex.guaeng.R;

class TabGrayClickListener implements View.OnClickListener {
	
	final GroupChatFragment fragment;
	
	TabGrayClickListener(GroupChatFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.iconSelect.setBackgroundColor(fragment.getResources().getColor(R.color.gray));
		fragment.trendsSelect.setBackgroundColor(fragment.getResources().getColor(R.color.white));
		fragment.faceKeyboard.setVisibility(View.VISIBLE);
		fragment.trendsPager.setVisibility(View.GONE);
	}
}
