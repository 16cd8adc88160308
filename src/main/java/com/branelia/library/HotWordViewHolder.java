/*
 * Holds one hot-word row's rank and name TextViews. injectViews fills the @ResId fields from the
 * row view, and the adapter calls it right after inflation, before bindHotWord touches either
 * field.
 */
package com.branelia.library;

import android.view.View;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class HotWordViewHolder {
    final HotWordAdapter adapter;
    @ResId(R.id.hot_name)
    TextView nameView;
    @ResId(R.id.hot_num)
    TextView numberView;

    HotWordViewHolder(HotWordAdapter adapter) {
        this.adapter = adapter;
    }

    final void injectViews(View view) {
        Injector.inject(this, view);
    }
}
