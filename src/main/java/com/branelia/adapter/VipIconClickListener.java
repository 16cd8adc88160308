/*
 * Click handler for the VIP avatar area that launches ChildrenSpaceActivity for the captured child
 * id, just as AvatarClickListener does for the plain avatar.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class VipIconClickListener implements View.OnClickListener {

	final ChildMessageAdapter adapter;
	
	final String childrenId;
	
	VipIconClickListener(ChildMessageAdapter whichAdapter,String id) {
	     adapter = whichAdapter;
	     childrenId = id;
	}
	
	@Override
	public void onClick(View v) {
		
		ChildrenSpaceActivity.launch(adapter.activity, false, childrenId);
	}
	
	
}
