/*
 * Holds the views of one book row. Injector.inject fills each field from the view whose id is
 * given in its ResId annotation, so bindViews must run on the inflated row before any field is
 * read.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class MooreBookViewHolder {
    final MooreBookAdapter adapter;
    MooreBookViewHolder(MooreBookAdapter adapter) {
        this.adapter = adapter;
    }
    @ResId(R.id.cover)
    ImageView coverView;
    @ResId(R.id.content)
    TextView contentView;
    @ResId(R.id.guabi_layout)
    LinearLayout guabiLayout;
    @ResId(R.id.guabi_num)
    TextView guabiNumView;
    @ResId(R.id.cover_unluck)
    ImageView coverUnluckView;

    final void bindViews(View parent) {
        Injector.inject(this, parent);
    }
}
