/*
 * Offers to unlock a level by paying for a good, either through the WeChat or Alipay button, or by
 * opening the good list from the VIP button. A PayController created at construction does the
 * paying and reports back through onPayResult. That result is passed on to an optional
 * IPayResultListener, and a status of 1 closes the dialog. Callers must call setLevelid before
 * setGoodModel, because the model's setter writes both text views at once.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelia.library.GoodListActivity;
import com.branelia.network.model.HDGoodModel;
import com.branelia.pay.PayController;
import com.branelia.pay.PayResultListener;
import com.branelia.util.AppInstallHelper;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

public class DialogUnlockLevel extends Dialog implements PayResultListener {

    @BindView(R.id.outside_area_layout)
    RelativeLayout outSideAreaLayout;
    @BindView(R.id.level_unlock_describe_txt)
    TextView describeTxt;
    @BindView(R.id.weixin_pay_button)
    Button weixinPayButton;
    @BindView(R.id.alipay_pay_button)
    Button alipayPayButton;
    @BindView(R.id.tv_buy_vip)
    TextView buyVipBtn;
    @BindView(R.id.book_id_txt)
    TextView levelIdTxt;

    private Context context;
    private PayController buyManager;
    private HDGoodModel goodModel;
    private String levelid;
    private IPayResultListener listener;

    public DialogUnlockLevel(@NonNull Context context) {
        this(context, 0);
    }

    public DialogUnlockLevel(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.Dialog_Fullscreen);
        init(context);
    }

    /**
     * The context is cast to BaseFragmentActivity here and in the click handlers, so the dialog
     * may only be built from such an activity.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_unlock_level);
        setContentView(view);
        // Binding must follow inflation, because the @BindView fields are filled from this view
        // and are null until then.
        ButterKnife.bind(this, view);
        buyManager = new PayController((BaseFragmentActivity)context, this);
    }

    /**
     * The pay controller is released on every dismiss, including the ones from a tap outside and
     * from a successful payment.
     */
    @Override
    public void dismiss() {
        if (buyManager != null) {
            buyManager.release();
        }
        super.dismiss();
    }

    @Override
    public void onPayResult(int statusCode) {
        // The outer listener hears every status code, including failures, before the dialog
        // decides whether to close.
        if (listener != null) {
            listener. onPayResult(statusCode);
        }
        if (statusCode == 1) {
            dismiss();
        }
    }

    @OnClick({R.id.outside_area_layout, R.id.weixin_pay_button, R.id.alipay_pay_button, R.id.tv_buy_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.outside_area_layout:
                dismiss();
                break;
            case R.id.weixin_pay_button:
                // With no good model set, both payment buttons do nothing; if the needed app is
                // missing, a prompt is shown in place of the payment.
                if (goodModel != null) {
                    if(!AppInstallHelper.isWeixinInstalled(context)){
                        AppInstallHelper.showWeixinDialog((BaseFragmentActivity)context);
                    }else{
                        // The second argument picks the channel: this branch passes 0 for WeChat,
                        // and the Alipay branch passes 1.
                        buyManager.pay(goodModel, 0);
                    }
                }
                break;
            case R.id.alipay_pay_button:
                if (goodModel != null) {
                    if(!AppInstallHelper.isAlipayInstalled(context)){
                        AppInstallHelper.showAlipayDialog((BaseFragmentActivity)context);
                    }else{
                        buyManager.pay(goodModel, 1);
                    }
                }
                break;
            case R.id.tv_buy_vip:
                ((BaseFragmentActivity) context).startActivity(GoodListActivity.class);
                break;
        }
    }

    /**
     * A null model clears goodModel and leaves both texts as they were; for a non-null model,
     * levelid must already be set, and a level id of "a1" is shown as "A1".
     */
    public void setGoodModel(HDGoodModel model) {
        goodModel = model;
        if (goodModel != null) {
            describeTxt.setText("英文绘本7本仅需" + goodModel.price + "元");
            levelIdTxt.setText("立即解锁" + levelid.toUpperCase());
        }
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public interface IPayResultListener {
        void onPayResult(int resultCode);
    }

    public void setPayResultListener(IPayResultListener listener){
        this.listener = listener;
    }
}
