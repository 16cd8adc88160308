/*
 * Holds the five image views of one book row, with each field tagged by @ResId with its view id.
 * The adapter creates one holder per inflated row, calls bindViews with the row root to fill the
 * fields through Injector.inject, and keeps the holder in the row's tag for reuse.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class BookViewHolder2 {

    final BookListAdapter2 adapter;

    public BookViewHolder2(BookListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @ResId(R.id.right_view)
    View divider;

    @ResId(R.id.bookadapterpass)
    ImageView passView;

    @ResId(R.id.bookadaptercover)
    ImageView coverView;

    @ResId(R.id.bookadapterlvl)
    ImageView medalView;

    @ResId(R.id.bookadaoterlockimg)
    ImageView lockView;


    void bindViews(View root) {
        Injector.inject(this, root);
    }
}
