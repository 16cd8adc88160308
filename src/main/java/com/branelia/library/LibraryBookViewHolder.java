/*
 * Holds the cover, lock, level, pass and right-edge views of one book cell, each tagged with its
 * layout id through @ResId. bindViews hands the holder and the cell to Injector.inject.
 * LibraryStoryBuyCallback later reaches lockImg through the holder saved on LibraryStoryAdapter.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class LibraryBookViewHolder {

    @ResId(R.id.bookadaptercover)
    ImageView coverImg;

    @ResId(R.id.bookadaoterlockimg)
    ImageView lockImg;

    @ResId(R.id.bookadapterlvl)
    ImageView levelImg;

    @ResId(R.id.bookadapterpass)
    ImageView passImg;

    @ResId(R.id.right_view)
    View rightView;
    final LibraryBookAdapter owner;

    public LibraryBookViewHolder(LibraryBookAdapter librarybookadapter) {
        owner = librarybookadapter;
    }

    void bindViews(View view) {
        Injector.inject(this, view);
    }
}
