/*
 * Shows the detail screen's floating layout once the list has scrolled past its first item, and
 * hides it while that item is the first one visible.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AbsListView;

class LibraryDetailScrollListener implements AbsListView.OnScrollListener {
  final MooreLibraryDetailActivity activity;

  LibraryDetailScrollListener(MooreLibraryDetailActivity act) {
    activity = act;
  }

  @Override
  public void onScroll(AbsListView view, int firstPos, int visibleCount, int totalCount) {
    // Example: firstPos 0 hides the layout, and firstPos 1 or higher shows it.
    if (firstPos >= 1) {
      activity.floatLayout.setVisibility(View.VISIBLE);
    } else {
      activity.floatLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}
