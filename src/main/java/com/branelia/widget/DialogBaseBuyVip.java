/*
 * Base dialog for buying VIP that creates orders and routes payment outcomes. Subclasses set
 * goodModel and then either call startCreateOrderTask, which builds a server-side QR order off the
 * UI thread and opens DialogQrcodePayment, or call buyManager, which reports back as this dialog's
 * PayResultCallback. Results from both paths arrive at onPayResult. It forwards the code to any
 * registered IPayResultListener, then dismisses and logs success for 1, or tells the server to
 * cancel and logs a cancel otherwise. The Context must be a BaseFragmentActivity, because loading
 * indicators, toasts, task cancelling and BuyManager all go through it.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.network2.response.BaseRsp;
import com.branelia.network2.response.HDGoodGroupRsp;
import com.branelia.pay.AliPayRequestParams;
import com.branelia.pay.BuyManager;
import com.branelia.pay.PayResultCallback;
import com.branelia.pay.PayUtils;
import com.branelia.pay.alipay.AliPayConfig;
import com.branelia.pay.alipay.AliPaySignUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;

import java.io.IOException;
import java.util.Map;

/**
 * 功能：dialog base
 */
public class DialogBaseBuyVip extends Dialog implements PayResultCallback {
    /**
     * Created in init with this dialog as its PayResultCallback, so its results land in
     * onPayResult.
     */
    protected BuyManager buyManager;
    /**
     * The good being bought; it must be set before an order can be created, and CreateOrderTask
     * reads its goodId, price and title.
     */
    protected HDGoodModel goodModel;
    protected HDGoodGroupRsp mHDGoodGroupRsp;
    Context context;//依赖activity创建buyManager

    public DialogBaseBuyVip(@NonNull Context context) {
        this(context, 0);
    }

    public DialogBaseBuyVip(@NonNull Context context, int themeResId) {
        super(context, R.style.Dialog_Fullscreen);
        init(context);
    }


    /**
     * Unlike the other constructors, this one passes no full-screen style and keeps the platform's
     * default theme.
     */
    protected DialogBaseBuyVip(@NonNull Context context, boolean cancelable,
                               @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The cast throws ClassCastException if the dialog is built from a Context that is not a
        // BaseFragmentActivity.
        buyManager = new BuyManager((BaseFragmentActivity) context, this);
    }

    /**
     * 通知后台取消支付
     */
    protected void notifyCancelBuy() {
        // Fire-and-forget: both callbacks are empty, so the dialog neither waits for nor reacts to
        // the server's answer.
        RetrofitClient.getOtherApis().cancelBuy().enqueue(new QmCallback<BaseRsp>() {
            @Override
            public void onSuccess(BaseRsp data) {

            }

            @Override
            public void onFailed(BaseRsp rsp, Throwable e) {

            }
        });
    }

    /**
     * 支付结果回调
     */
    public interface IPayResultListener {
        void onPayResult(int resp);
    }

    private IPayResultListener listener;

    public void setPayResultListener(IPayResultListener listener) {
        this.listener = listener;
    }


    /**
     * 支付结果回调
     *
     * @param resp 1：支付成功
     */
    @Override
    public void onPayResult(int resp) {
        // The external listener hears every result first, before the dialog dismisses itself or
        // asks the server to cancel.
        if (listener != null)
            listener.onPayResult(resp);
        if (resp == 1) {
            dismiss();
            GyAnalyseProxy.onEvent(context, "HYLevelUnlockSuccess");
        } else {
            notifyCancelBuy();// 通知后台取消支付
            GyAnalyseProxy.onEvent(context, "HYLevelUnlockCancel");
        }
    }


    public void setHDGoodGroupRsp(HDGoodGroupRsp mHDGoodGroupRsp) {
        this.mHDGoodGroupRsp = mHDGoodGroupRsp;
    }

    // ---------------------------------------------------
    // 创建订单
    // ---------------------------------------------------
    class CreateOrderTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written on the background thread and read in onPostExecute; it stays null when no
         * account is logged in, when the request throws, or when the response has no body, and
         * each of these ends in the network-error toast.
         */
        BaseRsp orderResponse;
        final private DialogBaseBuyVip dialog;
        /**
         * 0 creates a Weixin QR order and 1 an Alipay QR order; any other value sends no request.
         */
        int type = 0;


        CreateOrderTask(DialogBaseBuyVip dialog, int type) {
            this.dialog = dialog;
            this.type = type;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // 测试模式下按0.01元下单
            if (AppConfig.PAY_TEST) {
                // This overwrites the price on the shared goodModel, so the change outlives the
                // task and shows in every later read of that model.
                dialog.goodModel.price = 0.01;
            }

            UserBean user = AppParams.getInstance().getAccount();
            if (user != null) {
                try {
                    if (type == 0) {
                        // execute() runs the call synchronously, which is possible here only
                        // because doInBackground is off the UI thread.
                        orderResponse = (BaseRsp) RetrofitClient.getOtherApis().createWxQrcodeOrder(
                                dialog.goodModel.goodId,
                                dialog.goodModel.price,
                                user.getProvince(),
                                user.getCity(),
                                user.getDistrict()).execute().body();
                    } else if (type == 1) // 支付宝创建订单
                    {
                        // 支付宝扫码支付
                        String title = dialog.goodModel.title;
                        String notify_url = AliPayConfig.NOTIFY_URL;//通知地址

                        AliPayRequestParams aliPayRequsetParams = new AliPayRequestParams(null);
                        // The amount below is built from the double price by string concatenation,
                        // so 0.01 becomes "0.01" and 30.0 becomes "30.0".
                        aliPayRequsetParams.body = title;
                        // 商品名称
                        aliPayRequsetParams.subject = title;
                        // 商品金额
                        aliPayRequsetParams.totalAmount = dialog.goodModel.price + "";
                        // 支付宝服务器主动通知商户网站里指定的页面http路径,根据需要设置。
                        aliPayRequsetParams.notifyUrl = notify_url;
                        // 订单创建时间
                        aliPayRequsetParams.timestamp = PayUtils.getTimestamp();

                        Map aliPayParamsMap = AliPaySignUtils.buildParams("YOUR_ALIPAY_APP_ID", aliPayRequsetParams, false); // 构造支付宝请求参数列表

                        String aliSign = AliPaySignUtils.sign(aliPayParamsMap);//签名
                        // Only the signature computed on the device is sent with the order
                        // request, not the parameter map itself.
                        orderResponse = (BaseRsp) RetrofitClient.getOtherApis().createAliQrcodeOrder(dialog.goodModel.goodId, dialog.goodModel.price, aliSign, user.getProvince(), user.getCity(), user.getDistrict()).execute().body();
                    }

                } catch (IOException e) {
                    // A network failure is only printed; orderResponse stays null and the user
                    // sees the network-error toast.
                    e.printStackTrace();
                }
            }
            return null;
        }


        /**
         * Runs on the UI thread after doInBackground and hides the loading indicator before
         * branching, so every outcome clears it.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            ((BaseFragmentActivity) dialog.context).showLoading(false);
            if (orderResponse != null && orderResponse.isSuccess()) {
                DialogQrcodePayment dlg;
                if (type == 1) {
                    // The string form of the order data is handed to DialogQrcodePayment together
                    // with the type; its success callback feeds onPayResult(1), which dismisses
                    // this dialog.
                    dlg = new DialogQrcodePayment(dialog.context, orderResponse.getData().toString(), type, new DialogQrcodePayment.QrPayResult() {
                        @Override
                        public void onScuess() {
                            dialog.onPayResult(1);
                        }
                    });

                } else {//微信支付
                    dlg = new DialogQrcodePayment(dialog.context, orderResponse.getData().toString(), type, new DialogQrcodePayment.QrPayResult() {
                        @Override
                        public void onScuess() {
                            dialog.onPayResult(1);
                        }
                    });
                }
                dlg.show();
            } else if (orderResponse != null) {
                ((BaseFragmentActivity) dialog.context).showToast(orderResponse.getMsg());
            } else {
                ((BaseFragmentActivity) dialog.context).showToast(R.string.network_error);
            }
        }
    }


    private CreateOrderTask createOrderTask;

    /**
     * Cancels any previous order task before starting another, so repeated taps leave one task in
     * flight; with no goodModel nothing starts and no loading shows.
     */
    protected void startCreateOrderTask(int type) {
        ((BaseFragmentActivity) context).cancelTask(createOrderTask);
        if (goodModel != null) {
            ((BaseFragmentActivity) context).showLoading(true);
            createOrderTask = new CreateOrderTask(this, type);
            createOrderTask.execute();
        }
    }

}
