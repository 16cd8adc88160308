/*
 * Opens the first banner's link in a web page with an empty title. A tap does nothing while the
 * activity has no banners.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.activity.WebPageActivity;

class WeLessonBannerClickListener implements View.OnClickListener {
    final WeLessonAdapter adapter;


    WeLessonBannerClickListener(WeLessonAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        if(adapter.activity.banners != null && adapter.activity.banners.size() > 0 ) {
            WebPageActivity.startPage(adapter.context, "", adapter.activity.banners.get(0).linkurl);
        }
    }
}
