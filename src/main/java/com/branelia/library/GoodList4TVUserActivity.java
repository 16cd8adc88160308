/*
 * Shows the VIP goods that a TV user can buy, and runs the purchase flow for them. onCreate
 * inflates the layout, fills the @ResId fields through Injector, wires the title bar and the TV-id
 * check button, and then asks TvShopApi for the goods groups through a callback that holds this
 * activity. refreshVipGoods rebuilds the VIP rows from goodGroupsResponse. Each row's open icon
 * starts a purchase. handlePurchase sends goods that carry extra books to an address fragment
 * first, and sends all other goods straight to the pay-way dialog.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.fragment.ExpressAddressFragment;
import com.branelia.network.api.TvShopApi;
import com.branelia.network.model.HDGoodGroupModel;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network.response.HDGoodGroupsResponse;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogPayWay;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * TV用户的商品列表界面
 */
public class GoodList4TVUserActivity extends BaseFragmentActivity {

    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleView;
    
    @ResId(R.id.tv_askid_edit)
    EditText tvIdEdit;
    
    @ResId(R.id.check_tvid_btn)
    private Button checkTvIdButton;
    
    @ResId(R.id.good_vip_layout)
    private LinearLayout vipGoodLayout;
    
    @ResId(R.id.markview)
    View markView;
    
    /**
     * Groups from the last goods request. This class never assigns it, and refreshVipGoods does
     * nothing while it is null.
     */
    HDGoodGroupsResponse goodGroupsResponse;
    
    private DialogPayWay payWayDialog;

    /**
     * Chooses which open icon every VIP row shows. This class never changes it, so rows get the
     * no-check icon unless it is set from outside.
     */
    boolean isChecked = false;

    /**
     * 初始化页面内的控件
     */
    private void initViews()
    {
        backButton.setOnClickListener(new FinishClickListener4(this));
        titleView.setText(getResources().getString(R.string.goodlist4tv_title));
        
        checkTvIdButton.setOnClickListener(new TvIdClickListener(this));
    }
    
    /**
     * Shows the loading state and sends the given id to TvShopApi.checkTvUser. The reply goes to a
     * GoodActionCallback bound to this activity.
     */
    final void loadGoodsById(int goodId)
    {
        showLoading(true);
        
        TvShopApi.checkTvUser(goodId, new GoodActionCallback(this));
    }
    
    /**
     * 启动本Activity的正确姿势
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, GoodList4TVUserActivity.class);

        ViewUtils.startActivityWithAnimation(
                context, intent, LayoutOrientation.HORIZONTAL);

    }
    /**
     * Appends one fixed-height row (px_113) per good in the group, in list order, to goodLayout
     * without clearing it first. Clearing is the caller's job.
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
           // Post-increment means the first row compares 0 and gets no top margin. For three goods
           // the top margins are 0, px_3 and px_3.
           if (index++ > 0) {
               params.topMargin = (int)getResources().getDimension(R.dimen.px_3);
            }
            
            goodLayout.addView(view, params);

            LinearLayout bgLayout = (LinearLayout) view.findViewById(R.id.item_goods_layout);
            TextView tvName = (TextView) view.findViewById(R.id.vipgood_name);
            TextView tvPrice = (TextView) view.findViewById(R.id.vipgood_price);
            ImageView ivOpen = (ImageView) view.findViewById(R.id.vipgood_open);
            bgLayout.setBackgroundColor(getResources().getColor(R.color.white));

            // Only the icon changes with isChecked. The click listener below is attached in both
            // cases.
            if (!isChecked)
            {
                ivOpen.setImageResource(R.drawable.goodlist4tv_nocheck_statues_btn);
            }
            else
            {
                ivOpen.setImageResource(R.drawable.goodlist_vip_open);
            }

            // TextUtils.isEmpty treats null and "" alike, so the full title is used whenever the
            // short display title is missing.
            if (!TextUtils.isEmpty(goodModel.showTitle)) {
                tvName.setText(goodModel.showTitle); //取显示用的短描述
            }
            else{
                tvName.setText(goodModel.title);
            }
            // Sets the flag on the shared model object itself, so any later code holding this good
            // sees it marked as VIP.
            goodModel.isVipGood = true;
            // The price is joined to the currency sign as-is, with no number formatting.
            tvPrice.setText("¥ " + String.valueOf(goodModel.price));
            
            ivOpen.setOnClickListener(new GoodClickListener(this, goodModel));
        }
    }

    /**
     * The good is not used. The toast text is always the same.
     */
    final void showPaySuccessToast(HDGoodModel goodModel) {

        String toastStr = "支付成功";

        showToast(toastStr);
    }

    final void handlePurchase(HDGoodModel good, boolean isVipGood)
    {
        //针对有邮寄商品进行地址收集工作
        if (good.extraBook > 0)
        {
            // The pay dialog is not opened on this path. The listener is handed the fragment, the
            // good and the VIP flag, so payment can continue once the fragment is destroyed. A
            // zero or negative extraBook goes straight to the else branch.
            ExpressAddressFragment fragment = ExpressAddressFragment.newInstance(good);
            fragment.setOnDestroyListener(new AddressDestroyListener(this, fragment, good, isVipGood));
            addFragment(fragment, R.id.fragment_layout);
        }
        else {
            showPayWayDialog(good, isVipGood);
        }
    }

    final void refreshVipGoods()
    {
        if (goodGroupsResponse == null) {
            return;
        }
        // Clearing first lets refresh run again without duplicating rows. The match on the group
        // name is exact and case-sensitive, and every group named exactly "VIP" is appended to the
        // same layout.
        vipGoodLayout.removeAllViews();
        for (HDGoodGroupModel group : goodGroupsResponse.goods)
        {
            //只管展示VIP商品
            if (group.name.equals("VIP")) {
                addVipGoodItems(vipGoodLayout, group);
            }
        }
    }

    final void showPayWayDialog(HDGoodModel model, boolean isVipGood) {
        // A new dialog is built on every call, and the field keeps only the latest one.
        payWayDialog = null;
        payWayDialog = new DialogPayWay(this, isVipGood, model);
        payWayDialog.setAnimationStyle(R.style.popwin_anim_style);
        payWayDialog.setPayResultListener(new PayResultHandler(this));

        // Anchors the popup on the first child of the window's content frame, which is the root of
        // the layout set in onCreate.
        View parentView = ((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
        markView.setVisibility(View.VISIBLE);
        payWayDialog.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }
    
    /**
     * 加载商品组列表
     */
    private void loadGoodGroupList()
    {
        showLoading(true);
        
        // The groups come back through GoodGroupsCallback. refreshVipGoods then reads them from
        // goodGroupsResponse.
        TvShopApi.getShopTvGoods(new GoodGroupsCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goodlist_4_tvuser);
        // Injection must follow setContentView and come before initViews, because the @ResId
        // fields are looked up in the inflated layout and stay null until then.
        Injector.inject(this);

        initViews();
        
        loadGoodGroupList();
    }
}
