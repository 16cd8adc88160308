/*
 * Submit click handler. With a story selected, it stores the trimmed content text in the fragment
 * and calls submitHomework; with none selected, the click does nothing.
 */
package com.branelia.fragment;

import android.view.View;

class HomeWorkSubmitListener implements View.OnClickListener {
	final GroupAddHomeWorkFragment fragment;
	
	HomeWorkSubmitListener(GroupAddHomeWorkFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.story != null) {
			fragment.content = fragment.contentEdit.getText().toString().trim();
			fragment.submitHomework();
		}
	}
}
