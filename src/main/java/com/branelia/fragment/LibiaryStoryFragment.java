/*
 * Shows the stories of one library category, with an optional image banner as the list header.
 * newInstance stores the category model and title as arguments. onViewCreated reads them back,
 * copies the model's banner list, builds the views and requests the category's stories by its type
 * id. The banner pager, its indicator dots and the current index are package-visible, so the
 * adapters and listeners built with this fragment can drive them. Pull-to-refresh is switched off,
 * and scroll and touch events on the inner list go to separate listener classes.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.branelia.network.api.LibiaryApi;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network.model.SceneBannerModel;
import com.branelia.network.model.SceneSortModel;
import com.branelia.widget.GyViewPager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 绘本馆-绘本列表
 */
public class LibiaryStoryFragment extends BaseFragment {
    @ResId(R.id.libiarystory_plv)
    private PullToRefreshListView listView;

    private String title;

    private GyViewPager bannerPager;
    private LinearLayout pointLayout;
    private RelativeLayout bannerLayout;
    private View headerView;

    LibiaryClassModel classModel;
    LibiaryStoryAdapter adapter;
    ArrayList<SceneBannerModel> banners = new ArrayList<>();
    ArrayList<SceneSortModel> sorts = new ArrayList<>();

    private BannerPagerAdapter bannerAdapter;

    long touchDownX, touchDownY;

    /**
     * Holds one dot per banner in banner order, so a page index also indexes this list.
     */
    ArrayList<ImageView> pointViews = new ArrayList<>();
    int bannerIndex;

    float scrollAlpha = 0;

    public static LibiaryStoryFragment newInstance(LibiaryClassModel model, String title) {
        LibiaryStoryFragment fragment = new LibiaryStoryFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("class_model", model);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {

        // The header exists only when there are banners. It is added before the adapter is set,
        // which older ListView versions require.
        if (banners != null && banners.size() > 0) {
            initBanner();
            listView.getRefreshableView().addHeaderView(headerView);
        }

        listView.setMode(Mode.DISABLED);
        adapter = new LibiaryStoryAdapter(this, getActivity());
        listView.setAdapter(adapter);
        listView.getRefreshableView().setOnScrollListener(new LibiaryStoryScrollListener(this));
        listView.getRefreshableView().setOnTouchListener(new LibiaryStoryTouchListener(this));
    }

    final void loadData(final boolean isRebuild) {
        showLoading(true);
        // Reads classModel.typeid, so the category argument must be present. Without it,
        // classModel stays null.
        LibiaryApi.getClassStories(classModel.typeid, new LibiaryStoryCallback(this, isRebuild));
    }

    private void initBanner() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.libiary_bannerlayout, null);
        bannerPager = (GyViewPager) headerView.findViewById(R.id.banner_viewpager);
        pointLayout = (LinearLayout) headerView.findViewById(R.id.banner_pointlayout);
        bannerLayout = (RelativeLayout) headerView.findViewById(R.id.banner_layout);

        for (int i = 0; i < banners.size(); i++) {
            ImageView point = new ImageView(getActivity());
            // Each dot is px_8 square with a px_20 left margin, so the first dot is indented as
            // well.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_8), (int) getResources().getDimension(R.dimen.px_8));
            params.setMargins((int) getResources().getDimension(R.dimen.px_20), 0, 0, 0);

            // Only the first dot starts with the selected drawable, matching the pager's initial
            // page 0.
            if (i == 0) {
                point.setImageResource(R.drawable.banner_point_selector);
            } else {
                point.setImageResource(R.drawable.banner_point);
            }

            pointViews.add(point);
            pointLayout.addView(point, params);
        }

        bannerAdapter = new BannerPagerAdapter(this, getActivity());
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_libiarystory, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            classModel = (LibiaryClassModel) bundle.getSerializable("class_model");
            // Clearing both lists first keeps banners and dots from doubling if the view is
            // created again for the same fragment instance.
            banners.clear();
            pointViews.clear();
            if (classModel != null && classModel.bannerlist != null)
                banners.addAll(classModel.bannerlist);
        }

        initViews();
        // Every view creation loads with isRebuild set to true.
        loadData(true);
    }
}
