/*
 * Holds the name, time and play-state views of one listen row, which Injector fills from the
 * @ResId annotations when bindView is called on the inflated item_listen view.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class ListenViewHolder {
    final ListenListAdapter adapter;

    ListenViewHolder(ListenListAdapter adapter) {
        this.adapter = adapter;
    }

    final void bindView(View view) { Injector.inject(this, view); }
    @ResId(R.id.listen_name) TextView nameView;
    @ResId(R.id.listen_time) TextView timeView;
    @ResId(R.id.listen_paly_state) ImageView playStateView;
}
