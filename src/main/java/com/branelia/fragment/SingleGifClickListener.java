/*
 * Click handler for the animated cover in a one-sheet row. It opens the detail activity for the
 * sheet at index 0.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.network.model.MooerSheetGroupModel;

class SingleGifClickListener implements View.OnClickListener {

	final MooreLibraryAdapter owner;
	final MooerSheetGroupModel model;
	
	SingleGifClickListener(MooreLibraryAdapter owner, MooerSheetGroupModel model) {
		this.owner = owner;
		this.model = model;
	}
	
	@Override
	public void onClick(View v) {
		// The same target as the static cover, because only one of the two views is visible at a
		// time.
		MooreLibraryDetailActivity.start(
				owner.context, 
				model.list.get(0).sheetId);				
	}
}
