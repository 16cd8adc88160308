/*
 * First-run guide: a pager of three full-screen images with a row of dots that marks the current
 * page. setupPages inflates one page per drawable in guideImages and keeps its widgets in parallel
 * lists indexed by page number. Index i in pages, dots, goButtons, checkBoxes, editTexts and
 * hintTexts therefore belongs to the same page. proceed chooses between a tourist login through
 * submitProfile and sending an invite code through completeLogin, depending on whether AppParams
 * holds a user. showLoginPrompt offers a retry dialog that carries the invite code.
 */
package com.branelia.library;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.network.api.TouristApi;
import com.branelia.network.api.UserSettingsApi;
import com.branelia.util.DialogFactory;
import com.branelia.widget.GyViewPager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuideActivity extends BaseFragmentActivity {

    @ResId(R.id.guidepager)
    GyViewPager pager;

    @ResId(R.id.dotslayout)
    private LinearLayout dotsLayout;

    private GuidePagerAdapter pagerAdapter;
    /**
     * Each loop pass in setupPages adds one entry here and one to each of the other page lists,
     * keeping them parallel.
     */
    ArrayList<View> pages = new ArrayList<View>();
    private ArrayList<ImageView> dots = new ArrayList<ImageView>();
    private ArrayList<ImageView> adImages = new ArrayList<ImageView>();

    ArrayList<ImageView> goButtons = new ArrayList<ImageView>();

    ArrayList<ImageView> checkBoxes = new ArrayList<ImageView>();

    ArrayList<EditText> editTexts = new ArrayList<EditText>();

    ArrayList<TextView> hintTexts = new ArrayList<TextView>();

    /**
     * The page count comes from this array's length, so adding a drawable adds a page and a dot.
     */
    private int[] guideImages = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHideSystemUI(true);
        setContentView(R.layout.activity_guide);
        Injector.inject(this);
        // The flag is written as soon as the guide is created, before any page is shown.
        SharedPreferencesUtils.putBoolean("show_guide", true);
        initialize();
    }

    private void initialize() {
        setupPages();
    }


    /**
     * 更新小圆点 标出当前页面
     */
    final void updateDots(int position) {
        // Resets every dot to the unselected drawable first, so only one ends up selected. A
        // position outside 0 to dots.size()-1 makes dots.get throw IndexOutOfBoundsException.
        for (ImageView dot : dots) {
            dot.setImageResource(R.drawable.circle_dot_);
        }
        ImageView currentDot = dots.get(position);
        currentDot.setImageResource(R.drawable.circle_dot);
    }

    boolean isNavigating = false;
    boolean isLoginRequesting = false;

    final void submitProfile(final String inviteCode) {
        // Ignores repeat calls while a login is pending. The flag is not cleared anywhere in this
        // class.
        if (isLoginRequesting) return;
        isLoginRequesting = true;
        showLoading(true);
        //从sp读取年级和性别
        int currentClassGrade = SharedPreferencesUtils.getInt("app_user_class_level", 0) + 1;
        // Falls back to the localized boy string when no gender is stored.
        String gender = SharedPreferencesUtils.getString("app_user_sex", getString(R.string.boy));
        TouristApi.touristLogin(currentClassGrade, gender, new GuideLoginCallback(this, inviteCode));
    }


    /**
     * 创建引导页 guide_1..3 及小圆点
     */
    private void setupPages() {


        for (int i = 0; i < guideImages.length; i++) {

            // 设置背景
            View pageView = LayoutInflaterUtils.inflate(this, R.layout.adpager_item);

            ImageView image = (ImageView) pageView.findViewById(R.id.adimg);
            ImageView goButton = (ImageView) pageView.findViewById(R.id.ad_go);
            ImageView checkBox = (ImageView) pageView.findViewById(R.id.guide_check);
            EditText editText = (EditText) pageView.findViewById(R.id.guide_edit);
            TextView hintText = (TextView) pageView.findViewById(R.id.guide_hinttext);
            LinearLayout rocomendLayout = (LinearLayout) pageView.findViewById(R.id.rocomend_layout);

            if (AppConfig.isLargeScreen) {
                // Large screens get an extra bottom padding of px_80 on this layout.
                rocomendLayout.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.px_80));
            }


            // The go button, check box, edit text and hint are hidden on every page, though their
            // listeners are still attached below.
            goButton.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            image.setImageResource(guideImages[i]);

            pages.add(pageView);
            //小圆点
            final ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.circle_dot_);

            //初始化圆点
            LinearLayout.LayoutParams dotLayoutParams =
                    new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_13),
                            (int) getResources().getDimension(R.dimen.px_13));
            // Only dots after the first get a left margin of px_12, which puts gaps between dots
            // but none before the first.
            if (i != 0) {
                dotLayoutParams.setMargins((int) getResources().getDimension(R.dimen.px_12), 0, 0, 0);
            }
            dot.setLayoutParams(dotLayoutParams);

            //add elements to list ...
            adImages.add(image);
            dotsLayout.addView(dot);
            goButtons.add(goButton);
            checkBoxes.add(checkBox);
            editTexts.add(editText);
            hintTexts.add(hintText);
            dots.add(dot);

            // The listener is given the page index i, matching this dot's position in dots.
            dot.setOnClickListener(new GuidePageClickListener(this, i));

            goButton.setOnClickListener(new GuideEnterHomeListener(this));
            checkBox.setOnClickListener(new GuideInviteClickListener(this, editText));
        }

        //画页面等,加入各种事件
        pagerAdapter = new GuidePagerAdapter(this);
        pager.setOffscreenPageLimit(0);
        pager.setAdapter(pagerAdapter);
        //根据页面来更新状态
        updateDots(pager.getCurrentItem());

        pager.setOnPageChangeListener(new GuidePageChangeListener(this));

    }

    final void showLoginPrompt(final String inviteCode) {
        DialogFactory.showAlertDialog(this, getString(R.string.notfiy_title),
                getString(R.string.notify_need_vistor_login), getString(R.string.notify_try_again),
                new GuideRetryDialogListener(this, inviteCode)).setOnCancelListener(new GuideDialogCancelListener(this));
    }

    final void proceed(final String inviteCode) {
        // A null user means no login yet, so a tourist login is made first. Otherwise the invite
        // code is sent directly.
        if (AppParams.getInstance().getUser() == null) {
            submitProfile(inviteCode);
        } else {
            completeLogin(inviteCode);
        }
    }

    private void completeLogin(String inviteCode) {
        showLoading(true);
        UserSettingsApi.setInviteCode(inviteCode, new GuideInviteCallback(this));
    }

}
