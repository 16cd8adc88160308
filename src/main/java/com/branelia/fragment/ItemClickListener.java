/*
 * Click listener that captures an item position when it is created and passes it to
 * AddWishBookAdapter.selectItem when the view is tapped.
 */
package com.branelia.fragment;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final AddWishBookAdapter owner;
    final int position;

    ItemClickListener(AddWishBookAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.selectItem(position);

    }
}
