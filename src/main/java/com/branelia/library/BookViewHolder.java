/*
 * Holds the level, cover, lock and guabi views of one book list row. Injector fills them from
 * their @ResId annotations when bindViews is given the inflated row view, so they stay null until
 * bindViews has run.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class BookViewHolder {
    final BookListAdapter adapter;

    @ResId(R.id.bookadapterlvl)
    ImageView level;
    @ResId(R.id.bookadaptercover)
    ImageView cover;
    @ResId(R.id.bookadapterguabi)
    TextView guabiText;
    @ResId(R.id.bookadapterguabibg)
    ImageView guabiBg;
    @ResId(R.id.bookadaoterlockimg)
    ImageView lockImage;

    BookViewHolder(BookListAdapter adapter) {
        this.adapter = adapter;
    }

    final void bindViews(View view) {
        Injector.inject(this, view);
    }
}
