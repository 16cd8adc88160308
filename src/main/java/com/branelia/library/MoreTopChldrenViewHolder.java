/*
 * Holds the cover image and name text of one grid cell. bindViews fills both fields from the cell
 * view through their ResId annotations, so it has to run before the adapter reads them.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class MoreTopChldrenViewHolder {
    @ResId(R.id.children_cover)
    ImageView coverImage;
    @ResId(R.id.children_name)
    TextView nameText;

    final MoreTopChldrenAdapter adapter;

    MoreTopChldrenViewHolder(MoreTopChldrenAdapter adapter) {
        this.adapter = adapter;
    }

    final void bindViews(View view) {
        Injector.inject(this, view);
    }
}
