/*
 * Click handler for the animated cover of the first sheet in a two-sheet row. It opens the detail
 * activity for the sheet at index 0.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.network.model.MooerSheetGroupModel;

class Pair1GifClickListener implements View.OnClickListener {

	final MooreLibraryAdapter owner;
	final MooerSheetGroupModel model;
	
	Pair1GifClickListener(MooreLibraryAdapter owner, MooerSheetGroupModel model) {
		this.owner = owner;
		this.model = model;
	}
	
	@Override
	public void onClick(View v) {
		// The group's list is read when the click happens, not when the listener is built.
		MooreLibraryDetailActivity.start(
				owner.context, 
				model.list.get(0).sheetId);				
	}
}
