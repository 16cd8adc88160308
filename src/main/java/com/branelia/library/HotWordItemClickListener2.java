/*
 * Tap handler for one hot-word row: it sets the word at its fixed position as the activity's
 * current keyword and opens the result screen, passing 1 as the third argument where typed and
 * history searches pass 0.
 */
package com.branelia.library;

import android.view.View;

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
		this.adapter.activity.keyword = this.adapter.activity.hotWords
				.get(this.position).name;
		MooreSearchResultActivity.start(this.adapter.activity,
				adapter.activity
						.hotWords.get(this.position).name, 1);
	}
}
