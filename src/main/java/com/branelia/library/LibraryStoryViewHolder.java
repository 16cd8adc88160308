/*
 * Holds one story row's title and horizontal book list, each tagged for Injector.inject through
 * @ResId. It also holds the LibraryBookAdapter currently attached, so a recycled row can reuse
 * that adapter.
 */
package com.branelia.library;

import android.view.View;
import android.widget.TextView;

import com.branelia.widget.LibraryHorizontalListView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class LibraryStoryViewHolder {
    final LibraryStoryAdapter owner;

    @ResId(R.id.story_name)
    TextView titleTxt;

    @ResId(R.id.story_hlv)
    LibraryHorizontalListView listView;

    LibraryBookAdapter bookAdapter;

    LibraryStoryViewHolder(LibraryStoryAdapter libraryStoryAdapter) {
        owner = libraryStoryAdapter;
    }

    final void bindViews(View view) {
        Injector.inject(this, view);
    }
}
