/*
 * Opposite of TabGrayClickListener: shows the trends pager in place of the face keyboard and moves
 * the gray highlight from the icon tab to the trends tab.
 */
package com.branelia.fragment;

import android.view.View;

import com.belbebex.guaeng.R;

class TabSwitchClickListener implements View.OnClickListener {

	final GroupChatFragment fragment;
	
	TabSwitchClickListener(GroupChatFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.iconSelect.setBackgroundColor(fragment.getResources().getColor(R.color.white));
		fragment.trendsSelect.setBackgroundColor(fragment.getResources().getColor(R.color.gray));
		fragment.faceKeyboard.setVisibility(View.GONE);
		fragment.trendsPager.setVisibility(View.VISIBLE);
	}
}
