/*
 * Shows a dialog offering three fixed goods and two payment buttons, starts a purchase through
 * BuyManager and reports the outcome to an optional caller callback, an event bus and statistics.
 * Both constructors apply the transparent style and call init, which inflates the layout, injects
 * the annotated views, sets the content and runs initView. initView builds the BuyManager with its
 * result listener, creates the goods, wires the click listeners and preselects the middle good.
 * doBuy and the result listener share selectGood and payType, which decide the statistics event
 * and its label.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.statistics.BuyEventIds;
import com.branelia.statistics.StatisticsManager;
import com.branelia.event.EventBus;
import com.branelia.event.LessonProgressEvent;
import com.branelia.pay.BuyManager;
import com.branelia.pay.PayResultListener;
import com.branelia.util.StringUtils;
import com.branelia.network.model.HDGoodModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

@Deprecated
public class BuyGuabiVipDialogV extends Dialog {

    private View mView;
    /**
     * Index into payTypeStr, stored by doBuy so the result callback logs the matching label; the
     * buttons only pass 0 or 1.
     */
    int payType = 0;
    /**
     * Index 0 is the mWeixin label and index 1 is the mAli label, matching what those buttons pass
     * to doBuy.
     */
    String payTypeStr[] = {"微信", "支付宝"};

    BaseFragmentActivity mContext;
    /**
     * Null when the one-argument constructor is used, which is why the success branch checks it.
     */
    OnResult onResult;

    public static interface OnResult {
        public void onResult();
    }

    public BuyGuabiVipDialogV(BaseFragmentActivity mContext, OnResult onResult) {
        super(mContext, R.style.Transparent_Dialog);
        this.mContext = mContext;
        this.onResult = onResult;
        init();
    }

    /**
     * Without a callback, a completed payment still closes the dialog, posts to the event bus and
     * logs statistics.
     */
    public BuyGuabiVipDialogV(BaseFragmentActivity mContext) {
        super(mContext, R.style.Transparent_Dialog);
        this.mContext = mContext;
        init();
    }

    /**
     * ResId fields are filled by Injector.inject in init and stay null until then.
     */
    @ResId(R.id.good1)
    private ImageView mGood1;

    @ResId(R.id.good2)
    private ImageView mGood2;

    @ResId(R.id.good3)
    private ImageView mGood3;

    @ResId(R.id.buyali)
    private ImageView mAli;

    @ResId(R.id.buyweixin)
    private ImageView mWeixin;
    @ResId(R.id.info_icon)
    private ImageView infoIcon;
    @ResId(R.id.info_text)
    private TextView infoText;

    /**
     * Preselected as goodModel2 in initView and afterwards changed only by the good listeners, so
     * it always holds one of the three instances.
     */
    HDGoodModel selectGood;
    private BuyManager buyManager;

    /**
     * Starts buying selectGood and logs a click event chosen by identity with the three goods. For
     * example, tapping mGood1 and then mWeixin calls buyManager.buy(goodModel1, 0) and logs
     * BUY_GUABI_12_CLICK with payTypeStr[0].
     */
    final void doBuy(int payType) {
        if (selectGood == null) {
            mContext.showToast(R.string.buy_no_good_select);
            return;
        }
        // Saved before buying so the later result callback reports this payment's label.
        this.payType = payType;
        buyManager.buy(selectGood, payType);
        if (selectGood == goodModel1) {
            StatisticsManager.getInstance().onEvent(BuyEventIds.BUY_GUABI_12_CLICK, payTypeStr[this.payType]);
        } else if (selectGood == goodModel2) {
            StatisticsManager.getInstance().onEvent(BuyEventIds.BUY_GUABI_45_CLICK, payTypeStr[this.payType]);
        } else if (selectGood == goodModel3) {
            StatisticsManager.getInstance().onEvent(BuyEventIds.BUY_GUABI_88_CLICK, payTypeStr[this.payType]);
        }
    }

    HDGoodModel goodModel1, goodModel2, goodModel3;

    /**
     * Injection must precede initView, which attaches listeners to the injected fields.
     */
    private void init() {
        View view = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_buy_guabi);
        Injector.inject(this, view);
        setContentView(view);
        initView();
    }

    /**
     * The prices 12, 45 and 88 match the numbers in the event ids logged for the first, second and
     * third good.
     */
    private void initGood() {
        goodModel1 = new HDGoodModel();
        goodModel1.goodId = "dcb857a73a9f497fa8479c11aefc9b05";
        goodModel1.title = StringUtils.getStringRes(R.string.app_str1116);
        goodModel1.price = 12;
        goodModel1.shopItem = "1200";

        goodModel2 = new HDGoodModel();
        goodModel2.goodId = "fd2455a0bebd434d8495f1a96f7d308a";
        goodModel2.title = StringUtils.getStringRes(R.string.app_str1117);
        goodModel2.price = 45;
        goodModel2.shopItem = "5000";

        goodModel3 = new HDGoodModel();
        goodModel3.goodId = "ea7efe6ca06605aabae1d6141acb4567";
        goodModel3.title = StringUtils.getStringRes(R.string.app_str1118);
        goodModel3.price = 88;
        goodModel3.shopItem = "10000";
    }

    private void initView() {
        // Result 1 closes the dialog, shows the completion message, posts to the event bus, calls
        // onResult if present and logs success. Result 2 shows the cancel message, and any other
        // code shows the failure message. Both of those log the same FAILED event for the selected
        // good.
        buyManager = new BuyManager(mContext, new PayResultListener() {
            @Override
            public void onPayResult(int result) {
                if (result == 1) {
                    // The dismiss override also releases buyManager.
                    dismiss();
                    mContext.showToastDialog(mContext.getString(R.string.complete_pay));
                    EventBus.post(LessonProgressEvent.class, true);
                    if (onResult != null) {
                        onResult.onResult();
                    }
                    if (selectGood == goodModel1) {
                        StatisticsManager.getInstance().onEvent(BuyEventIds.BUY_GUABI_12_SUCCESS, payTypeStr[payType]);
                    } else if (selectGood == goodModel2) {
                        StatisticsManager.getInstance().onEvent(BuyEventIds.BUY_GUABI_45_SUCCESS, payTypeStr[payType]);
                    } else if (selectGood == goodModel3) {
                        StatisticsManager.getInstance().onEvent(BuyEventIds.BUY_GUABI_88_SUCCESS, payTypeStr[payType]);
                    }
                } else if (result == 2) {
                    mContext.showToastDialog(mContext.getString(R.string.pay_cancel));
                    if (selectGood == goodModel1) {
                        StatisticsManager.getInstance().onEvent(BuyEventIds.BUY_GUABI_12_FAILED, payTypeStr[payType]);
                    } else if (selectGood == goodModel2) {
                        StatisticsManager.getInstance().onEvent(BuyEventIds.BUY_GUABI_45_FAILED, payTypeStr[payType]);
                    } else if (selectGood == goodModel3) {
                        StatisticsManager.getInstance().onEvent(BuyEventIds.BUY_GUABI_88_FAILED, payTypeStr[payType]);
                    }
                } else {
                    mContext.showToastDialog(mContext.getString(R.string.pay_failed));
                    if (selectGood == goodModel1) {
                        StatisticsManager.getInstance().onEvent(BuyEventIds.BUY_GUABI_12_FAILED, payTypeStr[payType]);
                    } else if (selectGood == goodModel2) {
                        StatisticsManager.getInstance().onEvent(BuyEventIds.BUY_GUABI_45_FAILED, payTypeStr[payType]);
                    } else if (selectGood == goodModel3) {
                        StatisticsManager.getInstance().onEvent(BuyEventIds.BUY_GUABI_88_FAILED, payTypeStr[payType]);
                    }

                }
            }
        });

        // The goods must exist before the listeners and the preselection below reference them.
        initGood();

        mGood1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectGood = goodModel1;
                updateGoodImg();
            }
        });

        mGood2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectGood = goodModel2;
                updateGoodImg();
            }
        });

        mGood3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectGood = goodModel3;
                updateGoodImg();
            }
        });

        mAli.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 1 maps to the second payTypeStr label.
                doBuy(1);
            }
        });
        mWeixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 0 maps to the first payTypeStr label.
                doBuy(0);
            }
        });

        // The default selection lets a payment button work without a prior tap.
        selectGood = goodModel2;
        updateGoodImg();

        // Fires at construction, whether or not the dialog is later shown.
        StatisticsManager.getInstance().trackEvent(BuyEventIds.BUY_GUABI_DIALOG_SHOW);
    }

    /**
     * Highlights the chosen good and clears the other two by passing 0. Matching is by goodId,
     * which gives the same outcome as identity because selectGood is always one of the three
     * goods. selectGood must not be null.
     */
    final void updateGoodImg() {
        if (selectGood.goodId.equals(goodModel1.goodId)) {
            mGood1.setImageResource(R.drawable.buy_guabi12_select);
            mGood2.setImageResource(0);
            mGood3.setImageResource(0);
        } else if (selectGood.goodId.equals(goodModel2.goodId)) {
            mGood1.setImageResource(0);
            mGood3.setImageResource(0);
            mGood2.setImageResource(R.drawable.buy_guabi45_select);
        } else if (selectGood.goodId.equals(goodModel3.goodId)) {
            mGood1.setImageResource(0);
            mGood2.setImageResource(0);
            mGood3.setImageResource(R.drawable.buy_guabi88_select);
        }
    }


    /**
     * Releases the purchase helper before closing; buyManager is always set, since both
     * constructors reach initView.
     */
    @Override
    public void dismiss() {
        buyManager.release();
        super.dismiss();
    }
}
