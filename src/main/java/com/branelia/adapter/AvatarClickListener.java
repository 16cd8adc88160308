/*
 * Click handler for a message avatar that launches ChildrenSpaceActivity from the adapter's
 * activity for the child id captured when the row was bound.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class AvatarClickListener implements View.OnClickListener {

	final ChildMessageAdapter adapter;
	
	final String childrenId;
	
	AvatarClickListener(ChildMessageAdapter whichAdapter,String id) {
	     adapter = whichAdapter;
	     childrenId = id;
	}
	
	@Override
	public void onClick(View v) {
		
		ChildrenSpaceActivity.launch(adapter.activity, false, childrenId);
	}
	
	
}
