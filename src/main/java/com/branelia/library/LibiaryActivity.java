/*
 * Shows the picture-book library as a swipeable tab strip with one LibiaryStoryFragment per class
 * model, plus shortcut buttons and a one-time hint overlay. onCreate reads the saved category_id
 * and, if LibiaryCacheManager holds a class response, fills classModels and groupPurchaseUrl from
 * it and builds the tabs at once. With no cached response it requests the classes through
 * LibiaryApi with a LibiaryClassesCallback instead. Either way the listeners are bound afterwards.
 * handleTouch feeds touch events to a GestureDetector that is created on first use.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.branelia.fragment.LibiaryStoryFragment;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.api.LibiaryApi;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ScaleUtils;
import com.branelia.util.ViewUtils;
import com.branelia.widget.table.PagerSlidingTabStrip;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/** 绘本馆 */
public class LibiaryActivity extends BaseFragmentActivity {

    @ResId(R.id.libiary_search)
    private RelativeLayout searchLayout;

    @ResId(R.id.libiary_home)
    private RelativeLayout homeLayout;

    @ResId(R.id.libiary_collect)
    private RelativeLayout collectLayout;

    @ResId(R.id.libiary_buybook)
    private RelativeLayout buyBookLayout;

    @ResId(R.id.libiary_moore)
    private RelativeLayout mooreLayout;

    @ResId(R.id.libiary_viewpager)
    private ViewPager viewPager;

    @ResId(R.id.libiary_tables)
    private PagerSlidingTabStrip tabStrip;

    private LibiaryPagerAdapter pagerAdapter;

    private int categoryId; //与分类的 typeid 比较，相同则默认选中对应的那一页，否则选中第一页
    @ResId(R.id.titlebar_layout)
    RelativeLayout titleBarLayout;
    int pendingIndex;
    @ResId(R.id.hint_layout)
    RelativeLayout hintLayout;
    String groupPurchaseUrl;

    private DisplayMetrics displayMetrics;

    float touchStartX;
    float touchStartY;
    float touchEndX;
    float touchEndY;
    float touchDelta;
    private GestureDetector gestureDetector;

    ArrayList<LibiaryClassModel> classModels = new ArrayList<LibiaryClassModel>();

    /**
     * Opens this screen with the horizontal transition from ViewUtils.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LibiaryActivity.class);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    // 加载班级数据
    private void loadClasses() {
        // The loading indicator is turned on before the request goes out.
        showLoading(true);
        LibiaryApi.getClasses(new LibiaryClassesCallback(this));
    }

    private void bindListeners() {
        homeLayout.setOnClickListener(new LibiaryHomeClickListener(this));

        searchLayout.setOnClickListener(new LibiarySearchClickListener(this));

        collectLayout.setOnClickListener(new LibiaryCollectClickListener(this));

        buyBookLayout.setOnClickListener(new LibiaryBuyBookClickListener(this));

        mooreLayout.setOnClickListener(new LibiaryMooreClickListener(this));

        // 先判断本地是否显示过提示，未显示过才显示
        if (SharedPreferencesUtils.getInt("library_hint", 0) == 0) {
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
        }
        // The hint click listener is set whether or not the hint is visible.
        hintLayout.setOnClickListener(new LibiaryHintClickListener(this));
    }

    ArrayList<String> classTitles = new ArrayList<String>();
    ArrayList<LibiaryStoryFragment> storyFragments = new ArrayList<LibiaryStoryFragment>();
    int currentIndex = 0;

    /**
     * Appends to classTitles and storyFragments without clearing them, so it expects to run once
     * per set of classModels. The preselected page is the model whose typeid equals categoryId. If
     * several models match, the last one wins; if none match, currentIndex stays 0.
     */
    final void setupTabs() {
        displayMetrics = getResources().getDisplayMetrics();
        for (int i = 0; i < classModels.size(); i++) {
            LibiaryClassModel model = classModels.get(i);
            classTitles.add(model.name);
            storyFragments.add(LibiaryStoryFragment.newInstance(model, model.name));
            if (categoryId == model.typeid) {
                currentIndex = i;
                GyLog.e("typeid-----------------------" + "pos = " + currentIndex);
            }
        }
        // The adapter is created only after both lists have been filled.
        pagerAdapter = new LibiaryPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to 9 pages on each side of the current one alive, so their fragments are not
        // torn down while the user swipes.
        viewPager.setOffscreenPageLimit(9);
        tabStrip.setOnPageChangeListener(new LibiaryPageChangeListener(this));
        tabStrip.setViewPager(viewPager);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // A size of 0 dip converts to 0 px, so the underline and the indicator both get zero
        // height.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics));
        // COMPLEX_UNIT_PX returns the value unchanged, so the text size is 10 times
        // ScaleUtils.getMaxScale(), truncated to int; a scale of 1.5 gives 15.
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10 * ScaleUtils.getMaxScale(), displayMetrics));
        tabStrip.setTabBackground(0);
        // The preselected page is set last, once the adapter is in place.
        viewPager.setCurrentItem(currentIndex);
    }

    /** 把触摸事件交给手势识别器处理 */
    public void handleTouch(MotionEvent ev) {

        // The threshold is read on every call, but only the first call's value reaches the
        // listener, because the detector is built once.
        float delta = getResources().getDimension(R.dimen.px_94);

        if (gestureDetector == null)
            gestureDetector = new GestureDetector(this, new LibiaryGestureListener(this, delta));

        gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_libiary);

        Injector.inject(this);

        // Defaults to 0 when no category has been saved.
        categoryId = SharedPreferencesUtils.getInt("category_id", 0);

        // A cached class response skips the network request and builds the tabs straight away.
        if (LibiaryCacheManager.getInstance().getClassResponse() != null) {
            classModels.addAll(LibiaryCacheManager.getInstance().getClassResponse().classModels);
            groupPurchaseUrl = LibiaryCacheManager.getInstance().getClassResponse().groupPurchase;
            setupTabs();
        } else {
            loadClasses();
        }

        // Runs on both paths, so the buttons and the hint are bound even while the classes are
        // still loading.
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
