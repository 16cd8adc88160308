/*
 * Switches the search results pager to page 0 on click, jumping straight there because the
 * smooth-scroll flag is false.
 */
package com.branelia.library;

import android.view.View;

class MooreSearchResultTabListener implements View.OnClickListener {
    final MooreSearchResultActivity activity;

    MooreSearchResultTabListener(MooreSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.viewPager.setCurrentItem(0, false);
    }
}
