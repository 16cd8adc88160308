/*
 * Opens the buy page from a book list item button, handing it an UnlockResultCallback built around
 * this listener, which carries the clicked item position.
 */
package com.branelia.library;

import android.view.View;

class BuyButtonClickListener implements View.OnClickListener {
    final BookListItemClickListener itemListener;
    final int position;

    BuyButtonClickListener(BookListItemClickListener bookListItemClickListener, int i) {
        this.itemListener = bookListItemClickListener;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.itemListener.activity.showBuyPage(new UnlockResultCallback(this));
    }
}
