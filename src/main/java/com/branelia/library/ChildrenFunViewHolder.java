/*
 * Holds the views of one children fun row: title, text, two scene blocks and a more link. The
 * constructor has Injector bind each @ResId field inside the given row view, so the fields are
 * ready once it returns. The adapter stores the holder in the row's tag for reuse.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class ChildrenFunViewHolder {
	@ResId(R.id.children_fun_title)
	TextView title;
	@ResId(R.id.children_fun_content)
	TextView content;
	@ResId(R.id.scene_layout1)
	LinearLayout scene1Layout;
	@ResId(R.id.children_fun_cover1)
	ImageView cover1;
	@ResId(R.id.children_fun_name1)
	TextView name1;
	@ResId(R.id.children_fun_time1)
	TextView time1;
	@ResId(R.id.scene_layout2)
	LinearLayout scene2Layout;
	@ResId(R.id.children_fun_cover2)
	ImageView cover2;
	@ResId(R.id.children_fun_name2)
	TextView name2;
	@ResId(R.id.children_fun_time2)
	TextView time2;
	@ResId(R.id.mooer_layout)
	LinearLayout mooerLayout;
	
	final ChildrenFunAdapter adapter;
	
	public ChildrenFunViewHolder(ChildrenFunAdapter adapter, View view) {
		this.adapter = adapter;
		Injector.inject(this, view);
	}
}
