package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.event.NotifyManager;
import com.branelia.event.TrendsIconObserver;
import com.branelia.network.model.TrendsIconModel;

/**
 * Click handler for the trends icon list, sending the chosen icon to the fragment's chat activity
 * or, when none is set, to every TrendsIconObserver through NotifyManager.
 */
class TrendsItemClickListener implements AdapterView.OnItemClickListener {

	final TrendsIcomFragment fragment;

	TrendsItemClickListener(TrendsIcomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TrendsIconModel model = fragment.trendsModels.get(position);
		if (fragment.chatActivity != null) {
			fragment.chatActivity.onIconSelected(model);
		} else {
			NotifyManager.notifyObservers(TrendsIconObserver.class, model);
		}
	}
}
