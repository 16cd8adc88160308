/*
 * Holds the cover and select image views of one row for AddWishBookAdapter, looked up in that
 * row's view by their annotation ids.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class AddHomeworkViewHolder {

	final AddWishBookAdapter parent;

	AddHomeworkViewHolder(AddWishBookAdapter parent) {
		this.parent = parent;
	}

	@ResId(R.id.addhomework_cover)
    ImageView cover;
    @ResId(R.id.addhomework_select)
    ImageView select;

    final void inject(View view) {
		Injector.inject(this, view);
	}
}
