/*
 * Switches the search results pager to page 1 on click, jumping straight there because the
 * smooth-scroll flag is false.
 */
package com.branelia.library;

import android.view.View;

class MooreSearchResultTabListenerTwo implements View.OnClickListener {


    final MooreSearchResultActivity activity;

    MooreSearchResultTabListenerTwo(MooreSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.viewPager.setCurrentItem(1, false);
    }
}
