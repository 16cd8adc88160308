/*
 * Holds the name, date and price labels and the status image of one order row. Injector fills them
 * from their @ResId annotations when bindViews gets the inflated row, so they stay null before
 * that.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class WeLessonOrderViewHolder {
    final WeLessonOrderAdapter adapter;

    @ResId(R.id.welesson_order_name)
    TextView name;
    @ResId(R.id.welesson_order_date)
    TextView date;
    @ResId(R.id.welesson_order_price)
    TextView price;
    @ResId(R.id.order_state)
    ImageView state;


    WeLessonOrderViewHolder(WeLessonOrderAdapter adapter) {
        this.adapter = adapter;
    }

    final void bindViews(View view) {
        Injector.inject(this, view);
    }
}
