/*
 * Maps pull-to-refresh gestures on the works list to loadWorks: it passes true for a pull down and
 * false for a pull up. In WorkListCallback, a true refresh flag clears works before new items are
 * added.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class SelectWorkRefreshListener implements OnRefreshListener2<ListView> {

    final SelectWorkActivity activity;
    SelectWorkRefreshListener(SelectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadWorks(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadWorks(false);
    }

}
