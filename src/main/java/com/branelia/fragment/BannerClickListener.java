/*
 * Opens a banner's link in WebPageActivity, titled with the banner's title and started from the
 * adapter's context; a tap on a banner without a link does nothing.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.branelia.activity.WebPageActivity;
import com.branelia.network.model.SceneBannerModel;

/** A library banner: opens its link page, if it has one. */
class BannerClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;
    final SceneBannerModel banner;

    BannerClickListener(BannerPagerAdapter adapter, SceneBannerModel banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty covers both a null and an empty linkurl.
        if (!TextUtils.isEmpty(banner.linkurl)) {
            WebPageActivity.startPage(adapter.context, banner.title, banner.linkurl);
        }
    }
}
