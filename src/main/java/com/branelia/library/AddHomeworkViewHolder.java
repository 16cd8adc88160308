/*
 * Holds the views of one add-homework section and keeps the CategoryGroupAdapter it was built with
 * in a field named activity. The @ResId fields are null until injectViews passes the inflated view
 * to Injector.inject, which fills them.
 */
package com.branelia.library;

import android.view.View;
import android.widget.TextView;

import com.branelia.widget.AllShowGridView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class AddHomeworkViewHolder {
    final CategoryGroupAdapter activity;

    AddHomeworkViewHolder(CategoryGroupAdapter activity) {
        this.activity = activity;
    }

    @ResId(R.id.addhomework_topview)
    View topView;
    @ResId(R.id.addhomework_bottomview)
    View bottomView;
    @ResId(R.id.addhomework_title)
    TextView titleText;
    @ResId(R.id.addhomework_allshowgirdview)
    AllShowGridView gridView;

    final void injectViews(View v) {
        Injector.inject(this, v);
    }
}
