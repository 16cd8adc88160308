/*
 * Holds the rank and name text views of one hot-word row; injectViews fills the two annotated
 * fields from the row view by their resource ids.
 */
package com.branelia.library;

import android.view.View;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class HotWordViewHolder2 {

	final HotWordAdapter2 adapter;

	@ResId(R.id.hot_num)
	TextView hotNum;
	@ResId(R.id.hot_name)
	TextView hotName;

	HotWordViewHolder2(HotWordAdapter2 paramMooreTypeDetailAdapter) {
		this.adapter = paramMooreTypeDetailAdapter;
	}

	/**
	 * Must run before bindHotWord reads the fields, which nothing else assigns.
	 */
	final void injectViews(View paramView) {
		Injector.inject(this, paramView);
	}
}
