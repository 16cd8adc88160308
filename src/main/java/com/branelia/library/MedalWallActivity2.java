/*
 * Hosts a three-page medal wall in a ViewPager, with one button per page. onCreate binds the views
 * with ButterKnife, then initPager builds the fragment list, attaches the adapter and a
 * page-change listener, and posts a reset runnable after 300 ms. Button clicks move the pager
 * through onViewClicked, and updateTabSelection marks buttons by page index, so the button indexes
 * here and the order fragments are added must agree.
 */
package com.branelia.library;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelia.adapter.LessonFragmentPagerAdapter;
import com.branelia.fragment.MedalAchieveFragment;
import com.branelia.fragment.MedalFestivalOrHonorFragment;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MedalWallActivity2 extends BaseFragmentActivity {
    @BindView(R.id.back_btn)
    Button backBtn;
    @BindView(R.id.btn_festival)
    Button mBtnFestival;
    @BindView(R.id.btn_achieve)
    Button mBtnAchieve;
    @BindView(R.id.btn_honor)
    Button mBtnHonor;
    @BindView(R.id.vp_medal_wall)
    ViewPager vpMedalWall;

    private List<BaseFragment> fragments;
    private LessonFragmentPagerAdapter pagerAdapter;

    private void initFragments() {
        // One fragment class serves two pages, told apart by the argument 1 or 2.
        MedalFestivalOrHonorFragment festivalFragment = MedalFestivalOrHonorFragment.newInstance(1);
        MedalFestivalOrHonorFragment honorFragment = MedalFestivalOrHonorFragment.newInstance(2);
        MedalAchieveFragment achieveFragment = new MedalAchieveFragment();
        // List order is page order: festival is page 0, achieve page 1, honor page 2, though honor
        // was created before achieve.
        fragments = new ArrayList<BaseFragment>();
        fragments.add(festivalFragment);
        fragments.add(achieveFragment);
        fragments.add(honorFragment);
    }

    /**
     * For an index of 0 to 2 exactly one button is selected; any other index clears all three.
     */
    final void updateTabSelection(int index) {
        mBtnFestival.setSelected(index == 0);
        mBtnAchieve.setSelected(index == 1);
        mBtnHonor.setSelected(index == 2);
    }

    private void initPager() {
        backBtn.setOnClickListener(new MedalWallCloseListener(this));
        initFragments();
        //往pager中填充fragments，adapter感觉有点大材小用 #_#
        pagerAdapter = new LessonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vpMedalWall.setAdapter(pagerAdapter);
        vpMedalWall.addOnPageChangeListener(new MedalWallPageChangeListener(this));
        // The reset runnable runs 300 ms later on the handler, after this setup has finished.
        getHandler().postDelayed(new MedalWallResetRunnable(this), 300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_wall2);
        // Binding must come before initPager, which uses backBtn and vpMedalWall.
        ButterKnife.bind(this);
        initPager();
    }

    @OnClick
    public void onViewClicked(View view) {
        // Each case maps a button to the page index used in initFragments; any other id leaves the
        // page unchanged.
        switch (view.getId()) {
            case R.id.btn_festival:
                vpMedalWall.setCurrentItem(0);
                break;
            case R.id.btn_achieve:
                vpMedalWall.setCurrentItem(1);
                break;
            case R.id.btn_honor:
                vpMedalWall.setCurrentItem(2);
                break;
        }
    }
}
