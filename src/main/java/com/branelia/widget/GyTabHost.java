/*
 * Tab bar bound to a ViewPager. Icons are registered with addItem, then init builds a row of
 * equal-width tabs and hooks the pager, so the addItem calls must come before init. Tapping a tab
 * selects its page, and page scrolls slide a highlight image under the tabs. Page selection swaps
 * each tab between its normal and focus icon and then tells the optional listener. The slider is
 * built 100 ms after init, once the tabs have been laid out and have a size.
 */
package com.branelia.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.DisplayUtil;

import java.util.ArrayList;

/**
 * with ViewPager
 */
public class GyTabHost extends FrameLayout{


    /**
     * Created by init to hold the slider and the tab row; replaced on each init.
     */
    private RelativeLayout rootView;
    private ViewPager viewPager;
    private ArrayList<GyTabItem> items = new ArrayList<GyTabItem>();
    /**
     * Null until constructSlider runs, and stays null when there are no items.
     */
    private View SliderIv;

    private int sliderIcon;
    private int tabIndex;
    private Handler handler = new Handler();

    public GyTabHost(Context context) {
        super(context);
    }

    public GyTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GyTabHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    final void constructSlider(){
        if (items.size() == 0) {
            return;
        }
        // Uses the first tab's size; equal weights give every tab the same width. Before layout
        // these are 0, hence the delay in init.
        int width = items.get(0).iv.getWidth();
        int height = items.get(0).iv.getHeight();

        SliderIv = new ImageView(getContext());
        RelativeLayout.LayoutParams paramsSlider = new RelativeLayout.LayoutParams(width, height);

        // Index 0 puts the slider beneath the tab row, so it is drawn behind the icons.
        rootView.addView(SliderIv, 0, paramsSlider);
        ((ImageView)SliderIv).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView)SliderIv).setImageResource(sliderIcon);
    }

    final void moveSlider(int positon,float offset){
        if (SliderIv != null) {
            RelativeLayout.LayoutParams params_Slider = (RelativeLayout.LayoutParams) SliderIv.getLayoutParams();
            if (params_Slider != null) {
                // With tabs 120 px wide, position 1 and offset 0.5 give a left margin of 180 px,
                // halfway between the second and third tab.
                params_Slider.leftMargin = (int) (params_Slider.width * (positon + offset));
                SliderIv.setLayoutParams(params_Slider);
            }
        }
    }

    /**
     * 添加Tabitem
     * @param normalIcon
     * @param focusIcon
     */
    public void addItem(int normalIcon, int focusIcon) {
        GyTabItem item = new GyTabItem();
        item.normalIcon = normalIcon;
        item.focusIcon = focusIcon;
        items.add(item);
    }

    /**
     * 初始化
     * @param viewPager
     * @param sliderIcon
     * @param height
     */
    public void init(final ViewPager viewPager, int sliderIcon, int height) {
        this.viewPager = viewPager;
        // Replaces any page-change listener already set on the pager.
        this.viewPager.setOnPageChangeListener(onPageChangeListener);
        this.sliderIcon = sliderIcon;
        removeAllViews();
        // The height argument is in dp and becomes pixels here.
        height = DisplayUtil.dip2px(getContext(),height);
        rootView = new RelativeLayout(getContext());
        rootView.setBackgroundColor(getResources().getColor(R.color.c_ee));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, height);
        this.addView(rootView,params);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                constructSlider();
            }
        },100);

        LinearLayout layout = new LinearLayout(getContext());
        ViewGroup.LayoutParams params_Layout = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootView.addView(layout,params_Layout);
        for (int index = 0; index < items.size(); index++) {
            final int i=index;
            GyTabItem item = items.get(index);
            item.iv=new ImageView(getContext());
            LinearLayout.LayoutParams params_iv = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            params_iv.weight=1;
            layout.addView(item.iv, params_iv);
            item.iv.setScaleType(ImageView.ScaleType.CENTER);
            item.iv.setImageResource(item.normalIcon);

            item.iv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(viewPager!=null){
                        // A page change also triggers onPageSelected. setTabIndex is called
                        // directly as well, so the icons update even without a pager.
                        viewPager.setCurrentItem(i);
                    }
                    setTabIndex(i);
                }
            });
        }
    }



    public interface GyTabItemChangeListener{
        void onTabItemChanged(int index);
    }

    GyTabItemChangeListener listener;

    /**
     * Keeps a single tab listener for page selections; a new call replaces it.
     */
    public void setOnPageChangeListener(GyTabItemChangeListener listener){
        this.listener=listener;
    }


    ViewPager.OnPageChangeListener onPageChangeListener=new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page and positionOffset the fraction scrolled toward the next.
            moveSlider(position, positionOffset);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Icons are updated before the listener runs, so the new selection is already shown
            // when it is called.
            setTabIndex(position);
            if(listener!=null){
                listener.onTabItemChanged(position);
            }
        }
    };


    class GyTabItem{
        int normalIcon;
        int focusIcon;
        ImageView iv;
    }

    /**
     * 设置指定tab 被选中
     * 参数无效则会清空tab的选择
     * @param tabIndex
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        // Requires init to have created each item's image view. An index outside the item range
        // leaves every tab on its normal icon.
        for (int i = 0; i < items.size(); i++) {
            GyTabItem item = items.get(i);
            item.iv.setImageResource(tabIndex == i ? item.focusIcon : item.normalIcon);
        }

    }
}
