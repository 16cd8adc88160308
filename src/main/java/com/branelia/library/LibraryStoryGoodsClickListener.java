/*
 * On click, opens GoodListActivity through the activity's startActivity overload that takes a
 * class, without finishing this screen.
 */
package com.branelia.library;

import android.view.View;

class LibraryStoryGoodsClickListener implements View.OnClickListener {
    final LibiaryAllStoryActivity activity;

    LibraryStoryGoodsClickListener(LibiaryAllStoryActivity libiaryAllStoryActivity) {
        activity = libiaryAllStoryActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(GoodListActivity.class);
    }
}
