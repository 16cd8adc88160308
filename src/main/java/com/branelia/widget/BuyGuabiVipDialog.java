/*
 * Shows a popup offering three fixed goods and two payment buttons, starts a purchase through
 * BuyManager and reports the outcome to the caller, an event bus and statistics. Construction
 * inflates and sizes the popup, injects the annotated views, builds the BuyManager with a result
 * listener, creates the goods, wires the click listeners and preselects the middle good. Tapping a
 * good stores it in selectGood and redraws the highlight. A payment button calls doBuy, which
 * records payType, starts the purchase and logs a click. The result listener later reads the same
 * selectGood and payType to choose which success or failure event to log.
 */
package com.branelia.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.statistics.BuyEventIds;
import com.branelia.statistics.StatisticsManager;
import com.branelia.pay.BuyManager;
import com.branelia.pay.PayResultListener;
import com.branelia.event.EventBus;
import com.branelia.event.LessonProgressEvent;
import com.branelia.util.StringUtils;
import com.branelia.network.model.HDGoodModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

@Deprecated
public class BuyGuabiVipDialog extends PopupWindow {

    private View mView;
    /**
     * Index into payTypeStr, stored by doBuy so the result callback that runs later logs the same
     * label; the buttons only pass 0 or 1.
     */
    int payType = 0;
    /**
     * Labels sent with every statistics event; index 0 goes with the mWeixin button and index 1
     * with the mAli button, matching the values they pass to doBuy.
     */
    String payTypeStr[] = {"微信", "支付宝"};

    BaseFragmentActivity mContext;
    /**
     * Must not be null, because the success branch of the payment listener calls it directly.
     */
    OnResult onResult;

    public BuyGuabiVipDialog(BaseFragmentActivity mContext, OnResult onResult) {
        this.mContext = mContext;
        this.onResult = onResult;
        initView();
    }

    public static interface OnResult {
        public void onResult();
    }

    /**
     * View fields annotated with ResId are filled by Injector.inject in initView from the inflated
     * layout and stay null until then.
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
     * Set to goodModel2 at the end of initView and afterwards only by the three good listeners, so
     * it always holds one of the three instances below.
     */
    HDGoodModel selectGood;
    private BuyManager buyManager;

    /**
     * Starts buying selectGood and logs a click event chosen by identity comparison with the three
     * goods. For example, tapping mGood3 and then mAli runs buyManager.buy(goodModel3, 1) and logs
     * BUY_GUABI_88_CLICK with payTypeStr[1].
     */
    final void doBuy(int payType) {
        // With no selection, a toast is shown and no purchase starts.
        if (selectGood == null) {
            mContext.showToast(R.string.buy_no_good_select);
            return;
        }
        // Stored before the purchase starts so the result listener reads this payment's label.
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

    /**
     * The offered goods, built once by initGood; doBuy and the listener compare selectGood against
     * these exact instances.
     */
    HDGoodModel goodModel1, goodModel2, goodModel3;

    /**
     * The prices 12, 45 and 88 match the numbers in the event ids logged for goodModel1,
     * goodModel2 and goodModel3.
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
        mView = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_buy_guabi_vip, null);
        this.setContentView(mView);
        // Dimension values are truncated to whole pixels by the int cast.
        this.setWidth((int) mContext.getResources().getDimension(R.dimen.px_768));
        this.setHeight((int) mContext.getResources().getDimension(R.dimen.px_529));
        this.setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        // Must run before any listener is set below, because the view fields are null until
        // injected.
        Injector.inject(this, mView);

        // Result 1 closes the popup, shows the completion message, posts to the event bus, calls
        // onResult and logs a success event. Result 2 shows the cancel message, and any other code
        // shows the failure message. Both of those log the same FAILED event for the selected
        // good, with the label from the payType stored by doBuy.
        buyManager = new BuyManager(mContext, new PayResultListener() {
            @Override
            public void onPayResult(int result) {
                if (result == 1) {
                    // The dismiss override also releases buyManager.
                    dismiss();
                    mContext.showToastDialog(mContext.getString(R.string.complete_pay));
                    EventBus.post(LessonProgressEvent.class, true);
                    onResult.onResult();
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

        // The goods must exist before the listeners and the preselection below refer to them.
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
                // 1 selects the second label in payTypeStr.
                doBuy(1);
            }
        });
        mWeixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 0 selects the first label in payTypeStr.
                doBuy(0);
            }
        });

        // Preselects the middle good so that a payment button works without a prior tap, and
        // highlights it.
        selectGood = goodModel2;
        updateGoodImg();

        // Logged when the object is constructed, even if the popup is never shown.
        StatisticsManager.getInstance().trackEvent(BuyEventIds.BUY_GUABI_DIALOG_SHOW);
    }

    /**
     * Shows the selection image on the chosen good and clears the other two by passing 0. Matching
     * uses goodId rather than identity, with the same outcome because selectGood is always one of
     * the three instances. selectGood must be non-null here.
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
     * Releases the purchase helper before closing; buyManager is always set, since the constructor
     * runs initView.
     */
    @Override
    public void dismiss() {
        buyManager.release();
        super.dismiss();
    }
}
