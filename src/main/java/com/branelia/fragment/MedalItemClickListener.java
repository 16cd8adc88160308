/*
 * Per-cell click listener that passes its fixed position and the clicked view to the adapter's
 * itemClickListener, and does nothing while that listener is null.
 */
package com.branelia.fragment;

import android.view.View;

class MedalItemClickListener implements View.OnClickListener {

	final MedalAchieveFragment$MedalAdapter adapter;

	final int position;

	MedalItemClickListener(MedalAchieveFragment$MedalAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onMedalClick(position, v);
        }
	}
}
