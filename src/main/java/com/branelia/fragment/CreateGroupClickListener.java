/*
 * Opens the create-group screen from the fragment's host activity whenever the bound view is
 * clicked.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.CreateGroupActivity;

class CreateGroupClickListener implements View.OnClickListener {
	final GroupFragment fragment;

	CreateGroupClickListener(GroupFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		CreateGroupActivity.start(fragment.getActivity());
	}
}
