/*
 * Tapping a row in the listen list asks the bound service to play that row's song, found by its
 * position in the activity's songs.
 */
package com.branelia.library;

import android.os.RemoteException;
import android.view.View;

class ListenItemClickListener implements View.OnClickListener {

	final ListenViewHolder2 holder;

	ListenItemClickListener(ListenViewHolder2 holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		try {
			// A holder that has not been bound yet has no song, and the tap is ignored.
			if (holder.song != null) {
				holder.adapter.activity.service.playIndex(holder.adapter.activity.songs
						.indexOf(holder.song));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
