/*
 * Loads stored learn-week data through LearnWeekManager into the fragment's weekModels, refreshes
 * the adapter and then scrolls to the last row. A null result or an empty list hides the list and
 * shows the empty layout.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.manager.LearnWeekManager;
import com.branelia.network.model.NativeLearnWeekModel;

class LoadLearnWeekTask implements Runnable {

	final LearnWeekFragment fragment;

	LoadLearnWeekTask(LearnWeekFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void run() {
        NativeLearnWeekModel nativeWeekModel = LearnWeekManager.getInstance().queryLearnWeekMessage();
        if(nativeWeekModel != null) {
            if(nativeWeekModel.learnweekModels != null && nativeWeekModel.learnweekModels.size() > 0) {
                // Appends rather than replaces, so running twice lists each model twice.
                fragment.weekModels.addAll(nativeWeekModel.learnweekModels);
                fragment.weekAdapter.notifyDataSetChanged();
                // The scroll runs on the fragment's handler 100 ms later, not directly after the
                // notify.
                fragment.getHandler().postDelayed(new ScrollToLastItemTask(this), 100);
            } else {
                fragment.weekListView.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.weekListView.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
