package com.branelia.fragment;

import com.branelia.network.model.WorksModel;

import java.util.List;

/** Package access to PublishWorksFragment's adapter for the speaking/works tests. */
public final class SpeakingWorksAccess {
    private SpeakingWorksAccess() {
    }

    /** The list row the adapter makes for the given position. */
    public static android.view.View row(PublishWorksFragment f, int position) {
        return f.adapter.getView(position, null, f.listView.getRefreshableView());
    }

    public static List<WorksModel> works(PublishWorksFragment f) {
        return f.adapter == null ? java.util.Collections.<WorksModel>emptyList() : f.adapter.getWorks();
    }
}
