/*
 * Holds the views of one works row. bindViews lets the Injector fill each @ResId field from the
 * row view by its resource id, and it must run before WorksAdapter binds any data.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class WorksViewHolder {

	final WorksAdapter adapter;
	
	WorksViewHolder(WorksAdapter adapter) {
		this.adapter = adapter;
	}
	
	// 作品列表
	@ResId(R.id.works_icon)
	ImageView icon;
	@ResId(R.id.works_name)
	TextView name;
	@ResId(R.id.works_pname)
	TextView authorName;
	@ResId(R.id.works_chat_cont)
	TextView chatCount;
	@ResId(R.id.works_praise_cont)
	TextView praiseCount;
	@ResId(R.id.works_time)
	TextView time;
	
	
	void bindViews(View v) {
		Injector.inject(this, v);
	}
	
}
