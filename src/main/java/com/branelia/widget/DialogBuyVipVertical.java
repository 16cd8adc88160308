/*
 * Shows a full-screen dialog that lists VIP goods as one inflated row each and sends a tap on a
 * row's open button into payment. setHDGoodGroupRsp builds the rows from the first group of the
 * response. A tap logs an analytics event, then calls showPayWayDialog, which either opens an
 * address fragment first or goes straight to showPayWayImpl. showPayWayImpl shows a payment popup
 * whose result is handled 300 ms later and reported to the listener stored by
 * setPayResultListener. The payment path treats the context as a BaseFragmentActivity.
 */
package com.branelia.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.statistics.PayStatistics;
import com.branelia.fragment.ExpressAddressFragment;
import com.branelia.network.model.HDGoodGroupModel;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.BaseRsp;
import com.branelia.network2.response.HDGoodGroupRsp;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class DialogBuyVipVertical extends DialogBaseBuyVip {

    /**
     * Kept from the constructor; the payment path casts it to BaseFragmentActivity for its
     * fragment container, handler and window, so there it must be one.
     */
    Context mContext;

    @BindView(R.id.close_btn_layout)
    RelativeLayout mCloseBtnLayout;
    @BindView(R.id.vip_goods_layout)
    LinearLayout mVipGoodsLayout;

    public DialogBuyVipVertical(@NonNull Context context) {
        this(context, 0);
    }

    public DialogBuyVipVertical(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.Dialog_Fullscreen);

        init(context);
    }

    protected DialogBuyVipVertical(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        init(context);
    }


    /**
     * Must run before any goods are added: binding fills mCloseBtnLayout and mVipGoodsLayout,
     * which the click listener below and constructVipGoods dereference.
     */
    private final void init(Context context) {
        mContext = context;
        View contentView = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_buy_vip_vertical);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);


        mCloseBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Appends one row to mVipGoodsLayout for each good in the group's list, in list order; earlier
     * rows are never removed, so a second call adds a second set.
     */
    private void constructVipGoods( HDGoodGroupModel vipGroupModel)
    {

        int childCount = 0;
        for(final HDGoodModel good: vipGroupModel.list)
        {
            View goodView = LayoutInflaterUtils.inflate(mContext, R.layout.item_vip_good);
            int marHeight = (int)mContext.getResources().getDimension(R.dimen.px_223);
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, marHeight);

            // Only rows after the first get a bottom margin: for three goods the margins are 0,
            // px_5, px_5.
            if(childCount > 0)
            {
                itemLayoutParams.bottomMargin = (int)mContext.getResources().getDimension(R.dimen.px_5);
            }
            ++childCount;
            mVipGoodsLayout.addView(goodView, itemLayoutParams);

            LinearLayout goodsLayout = (LinearLayout) goodView.findViewById(R.id.item_goods_layout);
            ImageView goodIcon = (ImageView) goodView.findViewById(R.id.vip_species_icon);

            TextView goodName = (TextView) goodView.findViewById(R.id.vipgood_name);
            TextView vipgooddays = (TextView) goodView.findViewById(R.id.vipgood_days);
            TextView normParice = (TextView) goodView.findViewById(R.id.vipgood_price);

            ImageView openImg = (ImageView)goodView.findViewById(R.id.vipgood_open);
            TextView vipPrivilage = (TextView)goodView.findViewById(R.id.diamond_vip_privilege);

            goodsLayout.setBackgroundColor( 0xFFFFFFFF);
            goodName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.px_10));
            vipgooddays.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.px_10));

            // Level "5" shows the privilege label and, below, the diamond icon; "4" gets the gold
            // icon and any other value the silver one.
            if(good.viplevel.equals("5")) {
                vipPrivilage.setVisibility(View.VISIBLE);
            }
            else {
                vipPrivilage.setVisibility(View.GONE);
            }

            // shopItem is shown as a day count, so 30 becomes "(30天)".
            vipgooddays.setText("(" + good.shopItem + "天)");
            goodIcon.setImageResource(good.viplevel.equals("5") ? R.drawable.good_list_diamond_vip :
                    (good.viplevel.equals("4") ? R.drawable.good_list_gold_vip : R.drawable.good_list_silver_vip));


            // showTitle wins when non-empty; an empty or null one falls back to title.
            if(!TextUtils.isEmpty(good.showTitle)) {
                goodName.setText(good.showTitle);
            }
            else {
                goodName.setText(good.title);
            }

            // Marks the model object from the response's list itself, so the flag travels with it
            // into the payment path.
            good.isVipGood = true;

            normParice.setText("¥" + good.price);

            // The click reports goodId and showTitle to analytics before payment, and this dialog
            // always passes true to showPayWayDialog.
            openImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("goodid" ,good.goodId);
                    map.put("showtitle", good.showTitle);

                    GyAnalyseProxy.onEvent(mContext, "HYVipGoodType", map);

                    showPayWayDialog(good, true);
                }
            });

        }
    }

    /**
     * Replaced on each showPayWayImpl call, so only the latest popup is referenced.
     */
    private  DialogPayWay dialogPayWay;

    /**
     * Receives 1 on a successful payment and 3 otherwise; it may stay null, which the result
     * handler checks.
     */
    IPayResultListener listener;

    /**
     * Only the first group in the response's list is turned into rows; a null response leaves the
     * layout empty, and the list must hold at least one group.
     */
    @Override
    public void setHDGoodGroupRsp(HDGoodGroupRsp rsp) {
        super.setHDGoodGroupRsp(rsp);
        if( rsp != null )
        {
            constructVipGoods(rsp.getList().get(0));
        }
    }



    @Override
    public void setPayResultListener(IPayResultListener l) {
        listener = l;
    }

    /**
     * Goods with extraBook above zero need an address first: the address fragment is added to the
     * activity and this dialog closes, and payment opens only if the fragment's loadingAddress is
     * true when it is destroyed. Otherwise payment opens directly.
     */
    final void showPayWayDialog(final HDGoodModel good, final boolean isCancelTip)
    {
        if(good.extraBook > 0)
        {
            final ExpressAddressFragment fragment = ExpressAddressFragment.newInstance(good);
            fragment.setOnDestroyListener(new BaseFragment.onDestroyListener() {
                @Override
                public void onDestroy() {
                    if(fragment.loadingAddress)
                        showPayWayImpl(good, isCancelTip);
                }
            });
            ((BaseFragmentActivity)mContext).addFragment(fragment, R.id.fragment_layout);
            dismiss();
        }
        else
        {
            showPayWayImpl(good, isCancelTip);
        }
    }

    /**
     * The boolean goes to DialogPayWay's constructor unchanged.
     */
    final void showPayWayImpl(final HDGoodModel good, boolean mIsVip)
    {
        dialogPayWay = null;
        dialogPayWay = new DialogPayWay(((BaseFragmentActivity)mContext), mIsVip, good);

        dialogPayWay.setAnimationStyle( R.style.popwin_anim_style );

        // Results are acted on 300 ms later on the activity's handler, while PayStatistics.record
        // runs at once for every result, paid or not.
        dialogPayWay.setPayResultListener(new DialogPayWay.PayResultListener() {
            @Override
            public void onPayResult(HDGoodModel goods, final boolean state) {

                ((BaseFragmentActivity)mContext).getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Success reports 1, logs an event, shows a toast and closes this dialog.
                        if (state == true)
                        {
                            if(listener != null)
                                listener.onPayResult(1);

                            GyAnalyseProxy.onEvent(mContext, "HYVipSuccess");
                            ToastUtils.showToast(mContext, "支付成功");


                            dismiss();
                        }
                        else {
                            // A failed or cancelled result reports 3, logs a cancel event and
                            // calls cancelBuy on the server; both callbacks are empty, so the
                            // request's outcome is ignored.
                            if(listener != null)
                                listener.onPayResult(3);



                            GyAnalyseProxy.onEvent(mContext, "HYVipCancel");

                            RetrofitClient.getOtherApis().cancelBuy().enqueue(new QmCallback<BaseRsp>() {
                                @Override
                                public void onSuccess(BaseRsp rsp) {
                                }

                                @Override
                                public void onFailed(BaseRsp rsp, Throwable t) {
                                }
                            });
                        }


                    }
                }, 300);

                PayStatistics.record();


            }
        });

        // The popup is anchored to the dialog's own root view, which exists only after init has
        // set the content, while the dialog shows; once the address screen has closed the dialog,
        // it is anchored to the activity's window.
        View rootView = isShowing() ? ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0)
                : ((BaseFragmentActivity)mContext).getWindow().getDecorView();
        dialogPayWay.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }
}
