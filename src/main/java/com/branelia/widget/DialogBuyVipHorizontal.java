/*
 * Landscape VIP purchase dialog with two layouts: a first-purchase layout showing one offer, and a
 * normal layout listing every good in the group as a selectable tile. setHDGoodGroupRsp picks the
 * layout from the response's userbuy flag and fills it. onAttachedToWindow toggles visibility when
 * the dialog is shown. onClick sends the chosen goodModel either to the QR order task or to
 * BuyManager, and each layout has its own close, Weixin and Alipay buttons handled by that same
 * onClick.
 */
package com.branelia.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.AppConfig;
import com.branelia.network.model.HDGoodGroupModel;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network2.response.HDGoodGroupRsp;
import com.branelia.util.AppInstallHelper;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.ToastUtils;

/**
 * VIP 购买界面 -》横屏
 */

public class DialogBuyVipHorizontal extends DialogBaseBuyVip implements View.OnClickListener {

    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.buy_vip_wx)
    Button mBuyVipWx;
    @BindView(R.id.buy_vip_alipay)
    Button mBuyVipAlipay;
    @BindView(R.id.first_buy_vip_layout)
    RelativeLayout mFirstBuyVipLayout;
    /**
     * Defaults to false; it is set from the response or from setFristBuy and is read only when the
     * window attaches.
     */
    private boolean isFristBuy = false;//首次购买vip
    @BindView(R.id.normal_close_btn)
    ImageView mNormalCloseBtn;
    @BindView(R.id.vip_goods_layout)
    LinearLayout mVipGoodsLayout;
    @BindView(R.id.buy_vip_wx_normal)
    Button mBuyVipWxNormal;
    @BindView(R.id.buy_vip_alipay_normal)
    Button mBuyVipAlipayNormal;
    @BindView(R.id.normal_buy_vip_layout)
    RelativeLayout mNormalBuyVipLayout;
    @BindView(R.id.first_buy_goods_img)
    ImageView mFirstBuyGoodsImg;

    /**
     * Hides the base class's field of the same name; both are set from the same constructor
     * argument.
     */
    private Context context;

    public DialogBuyVipHorizontal(@NonNull Context context) {
        this(context, 0);
    }

    public DialogBuyVipHorizontal(@NonNull Context context, int themeResId) {
        // The base constructor runs its own init first, which creates BuyManager; this class's
        // init then inflates the layout.
        super(context, R.style.Dialog_Fullscreen);
        init(context);
    }


    protected DialogBuyVipHorizontal(@NonNull Context context, boolean cancelable,
                                     @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflaterUtils.inflate(context, R.layout.dialog_buy_vip);
        setContentView(rootView);
        // Binding must come before the listener calls below, since binding is what fills these
        // fields.
        ButterKnife.bind(this, rootView);

        mCloseBtn.setOnClickListener(this);
        mNormalCloseBtn.setOnClickListener(this);
        mBuyVipWx.setOnClickListener(this);
        mBuyVipWxNormal.setOnClickListener(this);
        mBuyVipAlipay.setOnClickListener(this);
        mBuyVipAlipayNormal.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout is chosen only at attach, so the response must be set before show(). In the
        // normal path nothing sets goodModel before a tile is tapped, so at attach neither
        // visibility is changed here.
        if (goodModel != null) {
            if (isFristBuy) {
                mFirstBuyVipLayout.setVisibility(View.VISIBLE);
                mNormalBuyVipLayout.setVisibility(View.GONE);
            } else {
                mFirstBuyVipLayout.setVisibility(View.GONE);
                mNormalBuyVipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setHDGoodGroupRsp(HDGoodGroupRsp mHDGoodGroupRsp) {
        super.setHDGoodGroupRsp(mHDGoodGroupRsp);
        if (mHDGoodGroupRsp != null) {
            // A userbuy value of true means the user has bought before, so its negation selects
            // the first-purchase layout.
            isFristBuy = !mHDGoodGroupRsp.userbuy;
            // Only the first group is used, and an empty list makes get(0) throw.
            HDGoodGroupModel hdGoodGroupModel = (HDGoodGroupModel) mHDGoodGroupRsp.getList().get(0);//取第一组
            if (isFristBuy) {
                constructFirstVipGoods(hdGoodGroupModel);
            } else {
                constructVipGoods(hdGoodGroupModel);
            }
        }
    }


    /**
     * 设置首次购买VIP数据
     */
    private void constructFirstVipGoods(HDGoodGroupModel goodGroupModel) {
        if (goodGroupModel != null) {
            // Preselects the group's first good so the pay buttons work without a tap; the group's
            // list must not be empty.
            goodModel = goodGroupModel.list.get(0);
            ImageProxy.displayImage(mFirstBuyGoodsImg, goodModel.pich, R.drawable.buy_vip_first_bg);
        }
    }

    /**
     * 设置非首次购买VIP数据
     */
    private void constructVipGoods(HDGoodGroupModel goodGroupModel) {
        if (goodGroupModel != null) {
            ImageView childImageView;
            for (final HDGoodModel good : goodGroupModel.list) {
                childImageView = new ImageView(getContext());
                // getDimension returns pixels as a float, and the cast truncates it.
                int width=(int) getContext().getResources().getDimension(R.dimen.px_223);
                int height=(int) getContext().getResources().getDimension(R.dimen.px_289);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,height);
                params.rightMargin=(int)getContext().getResources().getDimension(R.dimen.px_50);
                childImageView.setTag(good);
                final ImageView finalChildImageView = childImageView;
                int padding=(int)getContext().getResources().getDimension(R.dimen.px_5);
                childImageView.setPadding(padding,padding,padding,padding);
                ImageProxy.displayImage(childImageView, good.picv, R.color.gray01);
                childImageView.setBackgroundResource(R.drawable.good_list_item_selector);
                childImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped tile's good becomes the purchase target, and the loop then
                        // marks only that tile as selected, which drives its selector background.
                        goodModel = good;
                        for (int i = 0; i < mVipGoodsLayout.getChildCount(); i++) {
                            View childAt = mVipGoodsLayout.getChildAt(i);
                            childAt.setSelected(finalChildImageView == childAt);
                            childAt.requestFocus();
                        }
                    }
                });
                // Tiles are appended, so calling this twice on one dialog adds a second set of
                // tiles.
                mVipGoodsLayout.addView(childImageView, params);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mCloseBtn || v == mNormalCloseBtn) {
            // Both close buttons always tell the server to cancel before dismissing, whether or
            // not an order exists.
            notifyCancelBuy();// 通知后台取消支付
            dismiss();

        } else if (v == mBuyVipWx || v == mBuyVipWxNormal) {
            if (goodModel == null) {
                ToastUtils.showToast(context, "请选择VIP种类");
            } else if (AppConfig.QRCODE_PAY) {
                startCreateOrderTask(0);
            } else if (AppInstallHelper.isWeixinInstalled(context)) {
                buyManager.buy(goodModel, 0);
            } else {
                AppInstallHelper.showWeixinDialog((BaseFragmentActivity) context);
            }
        } else if (v == mBuyVipAlipay || v == mBuyVipAlipayNormal) {
            if (goodModel == null) {
                ToastUtils.showToast(context, "请选择VIP种类");
            } else if (AppConfig.QRCODE_PAY) {
                // Same flow with code 1, the Alipay branch of CreateOrderTask.
                startCreateOrderTask(1);
            } else if (AppInstallHelper.isAlipayInstalled(context)) {
                buyManager.buy(goodModel, 1);
            } else {
                AppInstallHelper.showAlipayDialog((BaseFragmentActivity) context);
            }
        }
    }


    /**
     * This only affects which layout is shown at attach, not which goods were built; a later
     * setHDGoodGroupRsp overwrites it.
     */
    public void setFristBuy(boolean fristBuy) {
        isFristBuy = fristBuy;
    }
}
