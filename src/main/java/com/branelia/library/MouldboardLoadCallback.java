/*
 * Handles the mouldboard list request for MouldboardChooseActivity. On success it keeps only
 * models with modelid 4 or less, stores that list as both the activity's boards and the adapter's
 * models, and refreshes the adapter. In the novice guide it also blocks back navigation and shows
 * SpeakChooseNoticeWindow, whose action opens the editor.
 */
package com.branelia.library;

import com.branelia.network.model.MouldboardModel;
import com.branelia.network.response.MouldboardResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.widget.SpeakChooseNoticeWindow;

import java.util.ArrayList;

class MouldboardLoadCallback extends QmCallback{

    final MouldboardChooseActivity activity;

    MouldboardLoadCallback(MouldboardChooseActivity activity) {
        this.activity = activity;
    }

    public void onMouldboardLoaded(MouldboardResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            activity.boards = response.mouldboardModels;
            ArrayList<MouldboardModel> arrayList = new ArrayList<>();
            for (int i = 0; i < activity.boards.size(); i++) {
                // Example: modelids [1, 3, 5, 4] keep [1, 3, 4], which matches the ids that have
                // item layouts.
                if (activity.boards.get(i).modelid <= 4) {
                    arrayList.add(activity.boards.get(i));
                }
            }
            activity.boards = arrayList;
            activity.boardAdapter.setModels(arrayList);
            activity.boardAdapter.notifyDataSetChanged();
            if (activity.isNoviceGuide) {
                // blockBack stays set until the edit fragment opened from the window is destroyed
                // and EditFragmentDestroyListener clears it.
                activity.blockBack = true;
                SpeakChooseNoticeWindow.showWindow(activity, new MouldboardEditClickListener(this));
            }
        }
    }

    public void onMouldboardLoadFailed(MouldboardResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable t) {
        this.onMouldboardLoadFailed((MouldboardResponse)response, t);
    }

    @Override
    public void onSuccess(Object response) {
        this.onMouldboardLoaded((MouldboardResponse)response);
    }
}
