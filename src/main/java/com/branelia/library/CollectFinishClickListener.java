/*
 * Click handler that just closes the collected stories screen.
 */
package com.branelia.library;

import android.view.View;

class CollectFinishClickListener implements View.OnClickListener {

	private final CollectStoryActivity activity;
	
	
	CollectFinishClickListener(CollectStoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
	

}
