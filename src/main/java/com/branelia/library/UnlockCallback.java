package com.branelia.library;

import com.branelia.network.model.HDStoryModel;
import com.branelia.widget.UnlockPopupwindow;

/**
 * Buys the book at index of the book list when the unlock popup confirms.
 */
class UnlockCallback implements UnlockPopupwindow.UnlockCallBack {

    final BookListItemClickListener callback;
    final int index;

    UnlockCallback(BookListItemClickListener callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void unlock() {
        callback.activity.buyBook((HDStoryModel) callback.activity.bookList.get(index));
    }
}
