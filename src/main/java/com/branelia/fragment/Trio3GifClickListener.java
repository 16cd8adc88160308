/*
 * Click handler for the animated cover of the third sheet in a three-sheet row. It opens the
 * detail activity for the sheet at index 2.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.network.model.MooerSheetGroupModel;

class Trio3GifClickListener implements View.OnClickListener {

	final MooreLibraryAdapter owner;
	final MooerSheetGroupModel model;
	
	Trio3GifClickListener(MooreLibraryAdapter owner, MooerSheetGroupModel model) {
		this.owner = owner;
		this.model = model;
	}
	
	@Override
	public void onClick(View v) {
		// The activity is started through the adapter's context.
		MooreLibraryDetailActivity.start(
				owner.context, 
				model.list.get(2).sheetId);				
	}
}
