/*
 * Shows a two-button payment dialog for one paid lesson. The constructor inflates and injects the
 * layout, builds a PayController whose result callback reacts to the outcome, and wraps the lesson
 * in a good to sell. A click on either image calls doBuy with a pay-type code, which hands the
 * good to the controller. On a success result the dialog dismisses itself, which releases the
 * controller, calls NotifyManager.notifyObservers with BooleanObserver10 and true, and then runs
 * the caller's OnResult.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network.model.WeLessonModel;
import com.branelia.pay.PayController;
import com.branelia.pay.PayResultListener;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 购买微课dialog.
 */
public class BuyWeLessonDialog extends Dialog {
    @ResId(R.id.buyweixin)
    private ImageView mWeixin;

    @ResId(R.id.buyali)
    private ImageView mAli;

    private PayController buyManager;

    private WeLessonModel weLessonModel;

    private HDGoodModel selectGood;

    // 0 weixin, 1 ali
    private int payType = 0;

    private String[] type = {
            "微信", "支付宝"
    };

    BaseFragmentActivity mContext;

    OnResult onResult;

    /**
     * Callback run after a successful payment, once the dialog has been dismissed; the field may
     * be null, and it is checked before the call.
     */
    public interface OnResult {
        public void onResult();
    }

    public BuyWeLessonDialog(BaseFragmentActivity context, WeLessonModel weLessonModel, OnResult onResult) {
        super(context, R.style.Transparent_Dialog);
        this.mContext = context;
        this.weLessonModel = weLessonModel;
        this.onResult = onResult;
        init();
    }

    /**
     * Passes the prepared good and the chosen code to the controller: the WeChat button sends 0
     * and the Alipay button sends 1. With no good it only shows a toast.
     */
    final void doBuy(int payType) {
        if (selectGood == null) {
            mContext.showToast(R.string.buy_no_good_select);
        } else {
            this.payType = payType;
            buyManager.pay(selectGood, payType);
        }
    }

    private void init() {
        View rootView = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_buywelesson);
        // Injection must run before initView, because it fills the @ResId image fields that
        // initView attaches click listeners to.
        Injector.inject(this, rootView);
        setContentView(rootView);
        initView();
    }

    private void initGood() {
        selectGood = new HDGoodModel();
        // Copies the lesson's id, title and price into a new good, so the controller charges the
        // lesson's own price.
        selectGood.goodId = weLessonModel.id;
        selectGood.title = weLessonModel.title;
        selectGood.price = weLessonModel.price;
        selectGood.ordertype = 2;// 2:付费微课
    }

    private void initView() {
        buyManager = new PayController(mContext, new PayResultListener() {

            @Override
            public void onPayResult(int result) {
                // 1: 支付成功, 2: 取消支付
                if (result == 1) {
                    dismiss();
                    mContext.showToast(mContext.getString(R.string.complete_pay));
                    NotifyManager.notifyObservers(BooleanObserver10.class, true);
                    if (onResult != null) {
                        onResult.onResult();
                    }
                } else if (result == 2) {
                    mContext.showToast(mContext.getString(R.string.pay_cancel));
                } else {
                    mContext.showToast(mContext.getString(R.string.pay_failed));
                }
            }
        });
        initGood();
        mAli.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doBuy(1);
            }
        });
        mWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBuy(0);
            }
        });
    }

    @Override
    public void dismiss() {
        // The controller is released before the dialog closes, and success results also pass
        // through here.
        buyManager.release();
        super.dismiss();
    }
}
