/*
 * Feeds LibiaryStoryFragment's banners list to a ViewPager, reading it live so the page count
 * follows that list. Each page is an ImageView of the banner's coverpath, built on demand and
 * wired to BannerClickListener; destroyItem removes the same view.
 */
package com.branelia.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.network.model.SceneBannerModel;
import com.cyrerex.lib.utils.ImageProxy;

/** The class's banner posters, one page each; a poster with a link opens it. */
class BannerPagerAdapter extends PagerAdapter {

    final LibiaryStoryFragment fragment;
    final Context context;

    BannerPagerAdapter(LibiaryStoryFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragment.banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SceneBannerModel banner = fragment.banners.get(position);
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the poster to the page size without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageProxy.displayImage(imageView, banner.coverpath);
        imageView.setOnClickListener(new BannerClickListener(this, banner));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the ImageView added in instantiateItem, so it is removed directly.
        container.removeView((View) object);
    }
}
