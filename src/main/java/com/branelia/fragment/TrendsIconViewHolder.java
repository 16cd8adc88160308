package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class TrendsIconViewHolder {

	@ResId(R.id.trends_cover)
	ImageView coverView;

	final TrendsIconAdapter adapter;

	TrendsIconViewHolder(TrendsIconAdapter adapter) {
		this.adapter = adapter;
	}

	final void injectViews(View container) {
		Injector.inject(this, container);
	}
}
