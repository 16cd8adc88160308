package com.branelia.library;

import android.view.View;
import android.widget.ImageView;

class RankImageClickListener implements View.OnClickListener {
    RankImageClickListener(RankActivity activity, ImageView image) {

        this.activity = activity;
        this.image = image;

    }
    @Override
    public void onClick(View view) {
        // The page index is the image's index in tabViews. An image not in that list gives -1.
        activity.rankPager.setCurrentItem(activity.tabViews.indexOf(image));
    }
    final RankActivity activity;
    final ImageView image;
}
