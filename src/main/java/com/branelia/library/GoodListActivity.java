/*
 * Shows the recharge screen for VIP memberships and coin goods. It has a fixed grid of privilege
 * tiles, an advert banner, and lists of purchasable goods. onCreate registers a VIP event
 * observer, reads how the screen was opened, builds the views, then starts two requests: one for
 * shop goods through RetrofitClient and one for adverts through AdvertApi. It also logs a PayShow
 * analytics event. refreshGoodGroups rebuilds the VIP rows and coin images from groupsResponse,
 * each wired to a click listener that holds the good. handlePurchase and showPayWayDialog then
 * lead either through address collection or straight to the pay-way popup.
 */
package com.branelia.library;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.event.ResponseObserver;
import com.branelia.fragment.ExpressAddressFragment;
import com.branelia.network.api.AdvertApi;
import com.branelia.network.model.HDGoodGroupModel;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.BaseListRsp;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogPayWay;
import com.branelia.widget.DialogVipPrivilege;
import com.branelia.widget.GyBannerViewPager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表界面，用于充值VIP会员及商品
 */
public class GoodListActivity extends BaseFragmentActivity {

    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleView;

    @ResId(R.id.good_vip_layout)
    private LinearLayout vipGoodLayout;

    @ResId(R.id.good_coin_layout)
    private LinearLayout coinGoodLayout;
        
    @ResId(R.id.titlebar_rightimgbtn)
    private ImageView rightButton;
    
    @ResId(R.id.goodlist_gridlayout)
    private GridLayout goodsGrid;
    
    @ResId(R.id.markview)
    View markView;

    @ResId(R.id.good_list_ad_viewpager)
    GyBannerViewPager adBannerPager;

    @ResId(R.id.benefit4tv_btn)
    private Button benefitButton;

    /**
     * Static, so one value is shared by every instance and outlives the activity. Each onCreate
     * overwrites it from the launching intent.
     */
    public static int payShowType = 1;
    AdvertPagerAdapter adAdapter;

    /**
     * Holds the goods groups. This class never assigns it, and refreshGoodGroups returns early
     * while it is null.
     */
    BaseListRsp<HDGoodGroupModel> groupsResponse;
    
    private DialogPayWay payWayDialog;

    /**
     * 获取格子对应的标题
     */
    private String goodTitle(int tag_s)
    {
        String str = "";
        switch (tag_s) {
            case 0:
                str = "尊贵皇冠";
                break;
            case 1:
                str = "海量绘本";
                break;
            case 2:
                str = "成长加速";
                break;
            case 3:
                str = "耐力加成";
                break;
            case 4:
                str = "TV共享";
                break;
            case 5:
                str = "奖励签到";
                break;
            case 6:
                str = "故事畅听";
                break;
            case 7:
                str = "学习就送";
                break;
            case 8:
                str = "购书折扣";
                break;
        }

        return str;
    }

    /**
     * 初始化页面内的控件
     */
    private void initViews()
    {
        titleView.setText(R.string.paymoney);
        backButton.setOnClickListener(new BackClickListener2(this));
        // The button is hidden but still fully set up, so making it visible later needs no further
        // setup.
        rightButton.setVisibility(View.GONE);
        rightButton.setImageResource(R.drawable.link_qq);
        ViewGroup.LayoutParams layoutParams = rightButton.getLayoutParams();
        // Resizes the button to px_183 by px_40 only when the inflated view already carries layout
        // params. Otherwise its size is left alone.
        if (layoutParams != null) {
            layoutParams.width = (int)getResources().getDimension(R.dimen.px_183);
            layoutParams.height = (int)getResources().getDimension(R.dimen.px_40);
            rightButton.setLayoutParams(layoutParams);
        }
        rightButton.setOnClickListener(new CustomerServiceClickListener(this));

        // The grid is set up before the banner. It only needs the injected grid and the screen
        // width.
        initGoodGrid();

        //初始化广告banner
        adAdapter = new AdvertPagerAdapter(this, this);
        // Dots use white for normal and a themed color for the selected page. The diameter is
        // px_17 and the gap is px_23, set before the adapter so the first layout uses them.
        adBannerPager.setNormalColor(getResources().getColor(R.color.white));
        adBannerPager.setSelectColor(getResources().getColor(R.color.goodlist_ad_good_selected));
        adBannerPager.setDotDiameter((int)getResources().getDimension(R.dimen.px_17));
        adBannerPager.setDotGap((int) getResources().getDimension(R.dimen.px_23));
        adBannerPager.setAdapter(adAdapter);
        adBannerPager.startScroll();

        //TV权益展示
        benefitButton.setOnClickListener(new ShowTvListClickListener(this));
        adBannerPager.setVisibility(View.GONE);
    }

    /**
     * Passes both values through unchanged. The dialog decides how to use them.
     */
    final void showVipPrivilegeDialog(int selection, int expire) {
        DialogVipPrivilege.showDialogVipPrivilege(this, selection, expire);
    }

    /**
     * Same row building as the TV variant, but without a background color or a check-dependent
     * icon. A click goes to RechargeClickListener instead.
     */
    private void addVipGoodItems(LinearLayout goodLayout, HDGoodGroupModel goodGroup)
    {
        int index = 0;
        for (final HDGoodModel goodModel : goodGroup.list)
        {
            View view = LayoutInflaterUtils.inflate(this, R.layout.item_vip_good);
            int height = (int)getResources().getDimension(R.dimen.px_113);

            //每个盒子的参数都需要单独一份
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
           // The first row gets no top margin and every later row gets px_3, because the old index
           // is compared before the increment.
           if (index++ > 0) {
               params.topMargin = (int)getResources().getDimension(R.dimen.px_3);
            }
            
            goodLayout.addView(view, params);

            TextView tvName = (TextView) view.findViewById(R.id.vipgood_name);
            TextView tvPrice = (TextView) view.findViewById(R.id.vipgood_price);
            ImageView ivOpen = (ImageView) view.findViewById(R.id.vipgood_open);

            if (!TextUtils.isEmpty(goodModel.showTitle)) {
                tvName.setText(goodModel.showTitle); //取显示用的短描述
            }
            else{
                tvName.setText(goodModel.title);
            }
            goodModel.isVipGood = true;
            tvPrice.setText("¥ " + String.valueOf(goodModel.price));
            
            ivOpen.setOnClickListener(new RechargeClickListener(this, goodModel));
        }
    }

    final void showPaySuccessToast(HDGoodModel goodModel) {

        String toastStr = "支付成功";

        showToast(toastStr);
    }

    final void handlePurchase(HDGoodModel good, boolean isVipGood)
    {
        //针对有邮寄商品进行地址收集工作
        if (good.extraBook > 0)
        {
            // Goods with extraBook above zero wait for the address fragment. The listener gets
            // everything needed to resume the purchase when the fragment is destroyed. All other
            // goods open the pay dialog at once.
            ExpressAddressFragment fragment = ExpressAddressFragment.newInstance(good);
            fragment.setOnDestroyListener(new PayAddressDestroyListener(this, fragment, good, isVipGood));
            addFragment(fragment, R.id.fragment_layout);
        }
        else {
            showPayWayDialog(good, isVipGood);
        }
    }

    /**
     * Styles the tiles already in the XML grid, one info entry per tile in order. Each entry is
     * {tile background, detail image, extra value}, and every entry except the eighth has -1 as
     * its extra value.
     */
    private void initGoodGrid()
    {
        List<int[]> goodInfos = new ArrayList<int[]>();
        goodInfos.add(new int[]{R.drawable.goodlist_info0, R.drawable.goodlist_info0_detail, -1});
        goodInfos.add(new int[]{R.drawable.goodlist_info7, R.drawable.goodlist_info1_detail, -1});
        goodInfos.add(new int[]{R.drawable.goodlist_info6, R.drawable.goodlist_info6_detail, -1});
        goodInfos.add(new int[]{R.drawable.goodlist_info3, R.drawable.goodlist_info3_detail, -1});
        goodInfos.add(new int[]{R.drawable.goodlist_info2, R.drawable.goodlist_info2_detail, -1});
        goodInfos.add(new int[]{R.drawable.goodlist_info8, R.drawable.goodlist_info8_detail, -1});
        goodInfos.add(new int[]{R.drawable.goodlist_info4, R.drawable.goodlist_info4_detail, -1});
        goodInfos.add(new int[]{R.drawable.goodlist_info9, R.drawable.goodlist_info9_detail, 444});
        goodInfos.add(new int[]{R.drawable.goodlist_info1, R.drawable.goodlist_info7_detail, -1});

        int childCount = goodsGrid.getChildCount();
        int columnCount = goodsGrid.getColumnCount();
        int screenWidth = AppEnvironment.screenWidth;

        // An empty grid, or one with no columns, is skipped, which also guards the divisions below
        // against zero.
        if (childCount > 0 && columnCount > 0) {
            int itemWidth = screenWidth / columnCount;
            for (int i = 0; i < childCount; ++i) {
                final int index = i;
                View view = goodsGrid.getChildAt(i);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                if (params != null) {
                    // Spaces the tiles evenly: (columnCount + 1) equal gaps share the width left
                    // after the tiles. For example, screenWidth 1080, 3 columns and 300px tiles
                    // leave 180, so each gap is 45. This assumes every tile's layout params hold a
                    // fixed pixel width.
                    int totalSpacingWidth = screenWidth - params.width * columnCount;
                    int spacingWidth = totalSpacingWidth / (columnCount + 1);
                    params.leftMargin = spacingWidth;
                    // Every tile gets the gap on its left, and the last tile of each row also gets
                    // it on the right. With 3 columns, positions 2, 5 and 8 close their row:
                    // 45+300+45+300+45+300+45 = 1080.
                    params.rightMargin = ((i + 1) % columnCount == 0) ? spacingWidth : 0;

                    view.setLayoutParams(params);
                }

                String title = goodTitle(i);
                // Only the first nine tiles have info entries. Tiles past that keep their XML look
                // and get no click listener.
                if (index < goodInfos.size()) {
                    final int[] goodInfo = goodInfos.get(index);
                    view.setBackgroundResource(goodInfo[0]);
                    // The whole int array goes to the listener, so the detail image and extra
                    // value travel with the tile.
                    view.setOnClickListener(new GoodSlotClickListener(this, goodInfo));
                }
            }
        }
    }

    /**
     * Adds one square image (px_220) per coin good, each with weight 1 so the images share the
     * row's width. The image is loaded from the good's url, and a click goes to
     * RechargeNoRefreshClickListener. Unlike the VIP rows, these goods are not flagged as VIP
     * here.
     */
    private void addCoinGoodItems(LinearLayout goodLayout, HDGoodGroupModel goodGroup)
    {
        for (final HDGoodModel goodModel : goodGroup.list)
        {
            ImageView image = new ImageView(this);
            int size = (int)getResources().getDimension(R.dimen.px_220);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(size, size);
            params.bottomMargin = (int)getResources().getDimension(R.dimen.px_20);
            params.weight = 1;
            
            goodLayout.addView(image, params);
            ImageProxy.displayImage(image, goodModel.url);
            ViewUtils.enableTouchEffect(image);
            image.setOnClickListener(new RechargeNoRefreshClickListener(this, goodModel));

        }
    }

    final void showPayWayDialog(HDGoodModel model, boolean isVipGood) {
        // A new dialog replaces the previous reference on every call. Its pay result goes to a
        // ListPayResultHandler bound to this activity.
        payWayDialog = null;
        payWayDialog = new DialogPayWay(this, isVipGood, model);
        payWayDialog.setAnimationStyle(R.style.popwin_anim_style);
        payWayDialog.setPayResultListener(new ListPayResultHandler(this));

        // Anchors the popup at the center of the root of this activity's own layout.
        View parentView = ((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
        markView.setVisibility(View.VISIBLE);
        payWayDialog.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    final void refreshGoodGroups()
    {
        if (groupsResponse == null) {
            return;
        }
        // Both lists are cleared and hidden first, so a refresh never duplicates items. A list
        // only becomes visible again when a matching, non-empty group is found.
        vipGoodLayout.removeAllViews();
        coinGoodLayout.removeAllViews();

        vipGoodLayout.setVisibility(View.GONE);
        coinGoodLayout.setVisibility(View.GONE);
        
        for (HDGoodGroupModel group : groupsResponse.getList())
        {
            // The VIP name is matched in any letter case, but the coin name must match exactly. A
            // group that matches neither, or that has an empty list, is skipped and leaves its
            // layout hidden.
            if (group.name.toUpperCase().equals("VIP") && group.list.size() > 0) {
                vipGoodLayout.setVisibility(View.VISIBLE);
                addVipGoodItems(vipGoodLayout, group);
            }
            else if (group.name.equals("呱币") && group.list.size() > 0) {
                coinGoodLayout.setVisibility(View.VISIBLE);
                addCoinGoodItems(coinGoodLayout, group);
            }
        }
    }
    
    /**
     * 加载商品组列表
     */
    private void loadGoodGroups()
    {
        showLoading(true);

        // Sends the request without blocking. The reply goes to GoodGroupListCallback, which holds
        // this activity.
        RetrofitClient.getUserApis().getShopgoods().enqueue(
                new GoodGroupListCallback(this));
    }

    private void loadGoodsByType() {
        // Passes the literal 3 to AdvertApi.getAdvert. The reply goes to AdvertListCallback2.
        AdvertApi.getAdvert(3, new AdvertListCallback2(this));
    }

    /**
     * Created with the field initializers, so it exists before onCreate registers it with
     * addAutoUnregisterObserver.
     */
    private ResponseObserver autoUnregisterObserver = new VipEventListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_good_list);
        Injector.inject(this);
        addAutoUnregisterObserver(autoUnregisterObserver);

        // Reads the int under "extra0". When the launcher did not set it, the value is 1, which is
        // also the value that picks the first analytics label below.
        payShowType = getIntent().getIntExtra("extra0", 1);

        initViews();
        loadGoodGroups();
        loadGoodsByType();

        // Logged after the requests are started. With the default payShowType of 1 the label is
        // the first string, and any other value logs the second.
        GyAnalyseProxy.onEvent(this, "PayShow", payShowType == 1 ? "呱币不足提示" : "主动打开");
    }
}
