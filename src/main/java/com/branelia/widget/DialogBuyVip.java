/*
 * Shows a dialog with two payment buttons that buy one fixed good through BuyManager. The
 * constructor inflates and injects the layout, then initView builds the BuyManager, creates the
 * good and wires the buttons to doBuy with payment index 1 or 0. Only result 1 is acted on: it
 * closes the dialog, shows the completion message, posts to the event bus and calls onResult. Any
 * other result code produces no reaction from this class.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.branelia.event.EventBus;
import com.branelia.event.LessonProgressEvent;
import com.branelia.pay.BuyManager;
import com.branelia.pay.PayResultListener;
import com.branelia.network.model.HDGoodModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * VIP
 */
@Deprecated
public class DialogBuyVip extends Dialog {

    BaseFragmentActivity mContext;
    /**
     * Must not be null, because the success branch calls it directly.
     */
    OnResult onResult;

    public static interface OnResult {
        public void onResult();
    }

    public DialogBuyVip(BaseFragmentActivity mContext, OnResult onResult) {
        super(mContext, R.style.Transparent_Dialog);
        this.mContext = mContext;
        this.onResult = onResult;
        init();
    }

    @ResId(R.id.buyali)
    private ImageView mAli;

    @ResId(R.id.buyweixin)
    private ImageView mWeixin;

    /**
     * The single good, built by initGood in initView before any button can be tapped.
     */
    private HDGoodModel goodModel;

    private BuyManager buyManager;

    /**
     * No selection check is needed, because goodModel is always set once construction finishes.
     */
    final void doBuy(int payType) {
        buyManager.buy(goodModel, payType);
    }

    /**
     * Injection must come before initView, which attaches listeners to the injected buttons.
     */
    private void init() {
        View view = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_buyvip);
        Injector.inject(this, view);
        setContentView(view);
        initView();
    }

    private void initGood() {
        goodModel = new HDGoodModel();
        goodModel.goodId = "01182add2a7c4ff490e7e548c0aae9dd";
        goodModel.title = "VIP半年";
        goodModel.price = 388;
        goodModel.shopItem = "0";
    }

    private void initView() {
        buyManager = new BuyManager(mContext, new PayResultListener() {
            @Override
            public void onPayResult(int result) {
                // Codes other than 1 are ignored, so cancel or failure shows nothing here.
                if (result == 1) {
                    dismiss();
                    mContext.showToastDialog(mContext.getString(R.string.complete_pay));
                    EventBus.post(LessonProgressEvent.class, true);
                    onResult.onResult();
                    dismiss();
                }
            }
        });

        initGood();

        mAli.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                doBuy(1);
            }
        });
        mWeixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                doBuy(0);
            }
        });
    }

    /**
     * Releases the purchase helper before closing.
     */
    @Override
    public void dismiss() {
        buyManager.release();
        super.dismiss();
    }
}
