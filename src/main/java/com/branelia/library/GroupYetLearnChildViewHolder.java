/*
 * Holds a child row's name text and avatar image, filled by Injector.inject from the @ResId
 * annotations when the adapter inflates the row.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class GroupYetLearnChildViewHolder {

	final GroupYetLearnChildAdapter adapter;
	@ResId(R.id.yetlearn_childname)
	TextView name;
	@ResId(R.id.yetlearn_childicon)
	ImageView icon;

	GroupYetLearnChildViewHolder(GroupYetLearnChildAdapter adapter) {
		this.adapter = adapter;
	}

	final void injectViews(View container) {
		Injector.inject(this, container);
	}

}
