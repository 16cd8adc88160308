/*
 * View holder for one group row. Its four annotated fields are filled by Injector from the row
 * view's ids, and the holder is stored as the row's tag so a recycled row skips the lookups.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class GroupItemViewHolder {
    final GroupListAdapter adapter;
    @ResId(R.id.item_group_home_icon)
    ImageView icon;
    @ResId(R.id.item_group_home_name)
    TextView name;
    @ResId(R.id.item_group_home_cont)
    TextView content;
    @ResId(R.id.item_group_home_time)
    TextView time;

    GroupItemViewHolder(GroupListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Must run once on a freshly inflated row before bindItem reads any of the fields.
     */
    final void bindViews(View convertView) {
        Injector.inject(this, convertView);
    }
}
