// Stand-in for the Android-PullToRefresh library's PullToRefreshListView: a ListView (built with the
// layout's attributes, so its own settings apply) with pull-to-refresh at its top and bottom. As the
// library does with its list view extras on (the default), the list holds a header and a footer that
// can't be selected, where the library keeps its loading layouts (empty here), so rows are counted
// from position 1.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView view = new ListView(context, attrs);
        view.setId(android.R.id.list);
        view.addHeaderView(new FrameLayout(context), null, false);
        view.addFooterView(new FrameLayout(context), null, false);
        return view;
    }
}
