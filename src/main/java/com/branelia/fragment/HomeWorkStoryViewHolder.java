/*
 * Holds a story row's cover image and selection mark. initViews must run on the inflated row so
 * Injector.inject can fill these @ResId fields from it.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class HomeWorkStoryViewHolder {
	final HomeWorkStoryAdapter adapter;
	
	HomeWorkStoryViewHolder(HomeWorkStoryAdapter adapter) {
		this.adapter = adapter;
	}

	@ResId(R.id.addhomework_cover)
	ImageView cover;
	@ResId(R.id.addhomework_select)
	ImageView selectMark;

	final void initViews(final View convertView) {
		Injector.inject(this, convertView);
	}
}
