/*
 * Holds the cover image of one advert row. bindViews has Injector fill coverView from its @ResId,
 * so it must run before coverView is read.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class AdvertViewHolder {

    final AdvertAdapter adapter;
    AdvertViewHolder(AdvertAdapter adapter) {
        this.adapter = adapter;
    }

    @ResId(R.id.singad_cover)
    ImageView coverView;

    final void bindViews(View parent) {
        Injector.inject(this, parent);
    }

}
