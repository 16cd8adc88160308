/*
 * Close handler that pops the fragment back stack at once, with popBackStackImmediate, when the
 * unpublished-works page closes.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragment.OnCloseListener;

class UnpublishCloseListener implements OnCloseListener {
	final UnpublishWorksFragment fragment;

	UnpublishCloseListener(UnpublishWorksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClose() {
		fragment.getParentActivity().getSupportFragmentManager().popBackStackImmediate();
	}
}
