/*
 * Holds the six views of one collected-story row for CollectStoryAdapter, which creates one holder
 * per inflated row and stores it in that row's tag. The @ResId fields are null until injectViews
 * hands the row view to Injector.inject.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class CollectStoryViewHolder {

    final CollectStoryAdapter adapter;

    CollectStoryViewHolder(CollectStoryAdapter adapter) {
        this.adapter = adapter;
    }

    @ResId(R.id.bookadaptercover_collect)
    ImageView coverImage;
    @ResId(R.id.bookadaoterlockimg_collect)
    ImageView lockImage;
    @ResId(R.id.bookadapterlvl_collect)
    ImageView levelImage;
    @ResId(R.id.bookadapterguabi_collect)
    TextView guabiText;
    @ResId(R.id.bookadapterguabibg_collect)
    ImageView guabiBg;
    @ResId(R.id.story_select_collect)
    ImageView selectImage;

    final void injectViews(View v) {
        Injector.inject(this, v);
    }
}
