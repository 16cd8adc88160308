/*
 * Holds the cover and action images of one lesson row. Injector fills them from their @ResId
 * annotations when bindViews gets the inflated row, so they stay null before that.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class WeLessonViewHolder {
    final WeLessonAdapter adapter;

    @ResId(R.id.welesson_cover)
    ImageView cover;
    @ResId(R.id.welesson_action)
    ImageView action;

    WeLessonViewHolder(WeLessonAdapter adapter) {
        this.adapter = adapter;
    }

    final void bindViews(View view) {
        Injector.inject(this, view);
    }
}
