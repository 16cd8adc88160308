/*
 * Keeps the focus list in step with focus changes reported for any user: each entry with the same
 * id takes the new focused state, and an adapter refresh is posted to the fragment's handler.
 */
package com.branelia.fragment;

import com.branelia.event.UserObserver;
import com.branelia.network2.bean.UserBean;

class FocusListListener implements UserObserver {

	final FocusListFragment fragment;

	FocusListListener(FocusListFragment fragment){
		this.fragment = fragment;
	}

	public void onFocusChanged(UserBean userBean) {
		for (UserBean bean : fragment.userList) {
			if (bean.getId().equals(userBean.getId())) {
				bean.setFocused(userBean.isFocused());
				fragment.getHandler().post(new NotifyAdapterTask(FocusListListener.this));
			}
		}
	}

	@Override
	public void notify(UserBean args) {
		onFocusChanged(args);
	}
}
