/*
 * Feeds the goods-list banner ViewPager from an advert-list response and makes it look endless by
 * reporting far more pages than adverts, then mapping each page back to an advert. Each page
 * inflates an image item, loads the advert image and attaches an AdvertClickListener. setData only
 * stores the response and does not refresh the pager by itself.
 */
package com.branelia.library;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.network.model.AdvertModel;
import com.branelia.network.response.AdvertListResponse;
import com.branelia.widget.GifView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/**
 *
 * 商品List页面的banner
 */
public class AdvertPagerAdapter extends PagerAdapter {
    final GoodListActivity activity;

    AdvertPagerAdapter(GoodListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    private AdvertListResponse advertList;
    private Context context;

    final void setData(AdvertListResponse result) {
        this.advertList = result;
    }

    public int getAdvertCount() {
        // Unlike getCount, this returns the real number of adverts, or 0 when no data is set.
        int size = advertList != null && advertList.list != null ? advertList.list.size() : 0;
        return size;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // For example, 3 adverts give 10000 pages, a single advert gives 1 page so it cannot be
        // swiped, and no data gives 0.
        int size = advertList != null && advertList.list != null ? (advertList.list.size() == 1 ? 1 : 10000) : 0;
        return size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, position 7 with 3 adverts shows the advert at index 1.
        final AdvertModel model = advertList.list.get(position % advertList.list.size());  // position将一直自增,所以需要求余
        View view = LayoutInflaterUtils.inflate(context, R.layout.item_top_goods);
        GifView itemImg = (GifView) view.findViewById(R.id.good_item_img);
        itemImg.displayImage(model.getAdimg());
        try {
            container.addView(view);
        } catch (Exception e) {
            GyLog.d("adGoodsViewPager adapter inistaniateItem addView failed and throws Exception");
        }
        itemImg.setOnClickListener(new AdvertClickListener(this, model));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }
}
