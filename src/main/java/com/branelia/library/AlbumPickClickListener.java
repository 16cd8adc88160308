/*
 * Forwards a click on its view to the chat screen's doPickAlbumPhoto, starting the album photo
 * pick.
 */
package com.branelia.library;

import android.view.View;

class AlbumPickClickListener implements View.OnClickListener{

    final ChatActivity activity;

    AlbumPickClickListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.doPickAlbumPhoto();
    }
}
