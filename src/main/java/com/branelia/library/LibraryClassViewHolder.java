/*
 * Holds the title, grid and separator views of one library-class row, which Injector fills from
 * the @ResId annotations.
 */
package com.branelia.library;

import android.view.View;
import android.widget.TextView;

import com.branelia.widget.AllShowGridView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class LibraryClassViewHolder {
    final LibraryClassAdapter adapter;

    LibraryClassViewHolder(LibraryClassAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The fields stay null until this runs, so the adapter calls it right after inflating the row
     * and before tagging it.
     */
    final void bindView(View view) { Injector.inject(this, view); }
    @ResId(R.id.addhomework_title) TextView titleView;
    @ResId(R.id.addhomework_allshowgirdview) AllShowGridView gridView;
    @ResId(R.id.addhomework_topview) View topView;
    @ResId(R.id.addhomework_bottomview) View bottomView;
}
