/*
 * Click handler that opens the face panel with the text input showing, while hiding the keyboard,
 * the more panel and both voice-recording views so that only one input area is open.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.util.KeyboardUtils;

class ShowInputClickListener implements  View.OnClickListener{

	final GroupChatFragment fragment;
	
	ShowInputClickListener(GroupChatFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.faceLayout.setVisibility(View.VISIBLE);
		fragment.moreLayout.setVisibility(View.GONE);
		KeyboardUtils.hideKeyboard(fragment.getActivity());
		fragment.recordButton.setVisibility(View.GONE);
		fragment.recordLayout.setVisibility(View.GONE);
		fragment.inputEdit.setVisibility(View.VISIBLE);
	}
}
