/*
 * When the unlock popup confirms, buys the book at the holder's position in the activity's
 * bookList, reached through host.holder.itemListener.activity.
 */
package com.branelia.library;

import com.branelia.widget.UnlockPopupwindow;

class StoryUnlockCallback implements UnlockPopupwindow.UnlockCallBack {
    StoryUnlockCallback(UnlockResultCallback holder) {

        this.host = holder;

    }
    @Override
    public void unlock() {
        host.holder.itemListener.activity.buyBook(host.holder.itemListener.activity.bookList.get(host.holder.position));
    }
    final UnlockResultCallback host;
}
