/*
 * Click handler for the static cover of the second sheet in a three-sheet row. It opens
 * MooreLibraryDetailActivity for the sheet at index 1.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.network.model.MooerSheetGroupModel;

class Trio2CoverClickListener implements View.OnClickListener {

	final MooreLibraryAdapter owner;
	final MooerSheetGroupModel model;
	
	Trio2CoverClickListener(MooreLibraryAdapter owner, MooerSheetGroupModel model) {
		this.owner = owner;
		this.model = model;
	}
	
	@Override
	public void onClick(View v) {
		// The group's list must still hold at least two entries when the click happens.
		MooreLibraryDetailActivity.start(
				owner.context, 
				model.list.get(1).sheetId);
	}
}
