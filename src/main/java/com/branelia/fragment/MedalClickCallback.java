/*
 * Callback for a tap on a medal wall cell, given its wall position and view.
 */
package com.branelia.fragment;

import android.view.View;

public interface MedalClickCallback {
	void onMedalClick(int position, View view);
}
