/*
 * Holds the views of one group search row, found by the resource ids in the ResId annotations. The
 * adapter calls injectViews once on a newly inflated row and then sets these fields on every bind.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class GroupSearchViewHolder {
    @ResId(R.id.item_group_search_icon)
    ImageView icon;
    @ResId(R.id.item_group_search_name)
    TextView name;
    @ResId(R.id.item_group_search_number)
    TextView number;
    @ResId(R.id.item_group_search_cont)
    TextView content;    
    
    final GroupSearchAdapter adapter;

    GroupSearchViewHolder(GroupSearchAdapter adapter) {
        this.adapter = adapter;
    }

    final void injectViews(View view) {
        // Fills the annotated fields from the given row view; a holder is unusable until this
        // runs.
        Injector.inject(this, view);
    }

}
