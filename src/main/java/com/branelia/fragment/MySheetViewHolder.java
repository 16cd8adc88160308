/*
 * Holds the views of one sheet row. bindViews lets Injector fill each @ResId field from the row's
 * layout, and it must run before MySheetAdapter binds any data to them.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class MySheetViewHolder {
    final MySheetAdapter adapter;

    MySheetViewHolder(MySheetAdapter adapter){
        this.adapter = adapter;
    }

    @ResId(R.id.moore_cover)
    ImageView coverView;

    @ResId(R.id.moore_name)
    TextView nameView;

    @ResId(R.id.moore_des)
    TextView descView;

    @ResId(R.id.moore_isdownload)
    ImageView downloadedView;

    final void bindViews(View root) {
        Injector.inject(this, root);
    }
}
