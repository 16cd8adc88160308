package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HotWordModel;

/**
 * Starts a search for the tapped hot word, using the position captured when the row was bound.
 */
class HotWordItemClickListener2 implements
		android.view.View.OnClickListener {

	final HotWordAdapter2 adapter;
	final int position;

	HotWordItemClickListener2(HotWordAdapter2 paramMooreTypeDetailAdapter,
			int paramInt) {
		this.adapter = paramMooreTypeDetailAdapter;
		this.position = paramInt;
	}

	@Override
	public void onClick(View paramView) {
		this.adapter.activity.keyword = ((HotWordModel) this.adapter.activity.hotWords
				.get(this.position)).name;
		// Passes 1 as the last argument, where typed and history searches pass 0.
		MooreSearchResultActivity.start(this.adapter.activity,
				((HotWordModel) adapter.activity
						.hotWords.get(this.position)).name, 1);
	}
}
