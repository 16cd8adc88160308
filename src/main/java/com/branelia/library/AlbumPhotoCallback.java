/*
 * Receives a photo chosen from the album and sends its URL to the chat screen as a message of type
 * 4, passing on only the URL argument.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class AlbumPhotoCallback implements BaseFragmentActivity.SelectPhotoCallback{

    final ChatActivity activity;

    AlbumPhotoCallback(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSelectPhoto(String p,String url) {
        activity.sendMessage(4, url);
    }
}
