/*
 * Callback for receiving the trends icon a user selected.
 */
package com.branelia.fragment;

import com.branelia.network.model.TrendsIconModel;

public interface OnTrendsIconSelectedListener {
	void onIconSelected(TrendsIconModel model);
}
