/*
 * Full-screen popup where the user picks how to pay for one HDGoodModel. initView shows the name
 * and price and maps the two pay-way views to doBuy with payWay 0 and 1, logging an event first.
 * doBuy either starts a CreateOrderTask for a QR-code order or fills the model's region fields and
 * calls PayController.pay. A PayController result of 1 sets paySuccess and dismisses; dismiss
 * releases the controller, and the dismiss listener passes goodModel and paySuccess to the
 * optional PayResultListener.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.analytics.Analytics;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network2.bean.UserBean;
import com.branelia.pay.PayController;
import com.branelia.util.AppInstallHelper;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择支付方式
 * 
 * 
 */
public class DialogPayWay extends PopupWindow {
	@ResId(R.id.top_layout)
	private View topLayout;

	@ResId(R.id.pay_way_ali)
	private View paywayAli;

	@ResId(R.id.pay_way_wx)
	private View paywayWx;

	@ResId(R.id.good_name)
	private TextView goodName;

	@ResId(R.id.good_price)
	private TextView goodPrice;

	private PayController buyManager;

	/**
	 * Optional; it is told on every dismissal, whether or not payment succeeded.
	 */
	PayResultListener payResultListener;

	BaseFragmentActivity context;

	HDGoodModel goodModel;
	/**
	 * Set only by PayController result 1 and never reset, so later dismissals still report true.
	 */
	boolean paySuccess = false;
	
	boolean isVip = false;

	private CreateOrderTask createOrderTask;
	private int type = 0;
	
	/**
	 * Last choice stored by doBuy, 0 or 1 from the buttons; the PayController callback reads it to
	 * label the channel.
	 */
	int payWay;
	
	public DialogPayWay(BaseFragmentActivity context,boolean isVip,HDGoodModel goodModel) {
		this.context = context;
		
		this.goodModel = goodModel;
		this.isVip = isVip;
		init();
	}

	private void initView() {
		goodName.setText(goodModel.showTitle);
		// For example, price 12.0 gives "12.0" plus the yuan string, and for prices of 1 or more
		// the ".0" is cut, giving "12". Prices 0.5 and 12.5 stay as they are.
		String priceStr = goodModel.price + context.getResources().getString(R.string.yuan);
		if(goodModel.price >=1){
			priceStr = priceStr.replace(".0" + context.getResources().getString(R.string.yuan), context.getResources().getString(R.string.yuan));
		}
		goodPrice.setText(priceStr);

		paywayWx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Map<String, String> params = new HashMap<String, String>();
				params.put("je", String.valueOf(goodModel.price));
				params.put("tp", "微信");
				if(isVip){
					Analytics.getInstance().trackEvent("cz_ac4",params);
				}else{
					Analytics.getInstance().trackEvent("cz_ac8",params);
				}
				doBuy(goodModel, 0);
			}
		});

		paywayAli.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("je", String.valueOf(goodModel.price));
				params.put("tp", "支付宝");
				if(isVip){
					Analytics.getInstance().trackEvent("cz_ac4",params);
				}else{
					Analytics.getInstance().trackEvent("cz_ac8",params);
				}
				doBuy(goodModel, 1);
			}
		});

		topLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	
	private void startCreateOrderTask(int type){
		// The previous task, null on the first call, goes to cancelTask before a new one starts;
		// CreateOrderTask.onPostExecute undoes showLoading(true).
		context.cancelTask(createOrderTask);
		context.showLoading(true);
		createOrderTask = new CreateOrderTask(this,type);
		createOrderTask.execute();
	}
	
	
	
	@Override
	public void dismiss() {
		// Releases the PayController on every dismissal, including the one that follows a
		// successful payment.
		if(buyManager!=null)
			buyManager.release();
		
		super.dismiss();
	}

	public void doBuy(HDGoodModel goodModel, int payWay) {
		this.payWay = payWay;
		if (goodModel == null) {
			context.showToast(R.string.no_good);
			return;
		}
		
		// 非线下支付且启用二维码支付时，创建二维码订单
		if(!AppConfig.isOfflinePay && AppConfig.isQrcodePay ){
			// Past the null check, the QR path uses this dialog's goodModel field, not the
			// argument.
			startCreateOrderTask(payWay);
			
		}else{

			UserBean account = AppParams.getInstance().getAccount();

			// Copies the account's region into the model before PayController.pay reads it;
			// paramBookId is cleared and ordertype is set to 1.
			goodModel.paramProvice = account.getProvince();
			goodModel.paramCity = account.getCity();
			goodModel.paramDistrict = account.getDistrict();
			goodModel.paramBookId = null;
			goodModel.ordertype = 1;
			// Each branch stops with an install prompt when the matching app is missing; a payWay
			// other than 0 or 1 starts no payment.
			if (payWay == 0) {
				if (!AppInstallHelper.isWeixinInstalled(context)) {
					AppInstallHelper.showWeixinDialog(context);
					return;
				}
				buyManager.pay(goodModel, 0);
			} else if(payWay==1){
				if (!AppInstallHelper.isAlipayInstalled(context)) {
					AppInstallHelper.showAlipayDialog(context);
					return;
				}
				buyManager.pay(goodModel, 1);
			}
		}

	}

	protected void init() {
		View view = LayoutInflaterUtils.inflate(context,R.layout.dialog_pay_way, null);
		setContentView(view);
		setWidth(-1);
		setHeight(-1);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
		setOutsideTouchable(true);
		setFocusable(true);

		// Injection must precede initView, which reads the @ResId views.
		Injector.inject(this, view);

		// Created before initView, so doBuy's direct payment path always finds a controller.
		buyManager = new PayController(context, new com.branelia.pay.PayResultListener() {

			@Override
			public void onPayResult(int result) {
				// Only result 1 counts as success; any other value logs a failure event and leaves
				// the popup open.
				if(result == 1){
					paySuccess = true;
					
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("je", String.valueOf(goodModel.price));
					if(payWay==0){
						params.put("tp", "微信");
					}else{
						params.put("tp", "支付宝");
					}
					if(isVip){
						Analytics.getInstance().trackEvent("cz_ac5",params);
					}else{
						Analytics.getInstance().trackEvent("cz_ac9",params);
					}
					//充值成功，统计用户支付金额(env-商品名称-金额) 及支付渠道(微信/支付宝)
					HashMap<String,String> paramsByUmeng = new HashMap<String,String>();
					// The value is the title, a dash and the price; test mode adds a fixed prefix
					// in front.
					paramsByUmeng.put("price", (AppConfig.isTestMode?"支付测试-":"")+goodModel.title+"-"+goodModel.price);
					paramsByUmeng.put("payWay", payWay==0?"微信":"支付宝");
					GyAnalyseProxy.onEvent(context, "PaySuccess",paramsByUmeng);
					
					dismiss();
				}else{
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("je", String.valueOf(goodModel.price));
					if(payWay==0){
						params.put("tp", "微信");
					}else{
						params.put("tp", "支付宝");
					}
					if(isVip){
						Analytics.getInstance().trackEvent("cz_ac6",params);
					}else{
						Analytics.getInstance().trackEvent("cz_ac10",params);
					}
				}
			}
		});
		
		initView();

		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Also runs after the dismissal from CreateOrderTask's QR callback, where
				// paySuccess stays false unless an earlier PayController result set it.
				if (payResultListener != null) {
					payResultListener.onPayResult(goodModel, paySuccess);
				}
			}
		});

	}

	public void setPayResultListener(PayResultListener listener) {
		this.payResultListener = listener;
	}

	public static interface PayResultListener {
		public void onPayResult(HDGoodModel goodModel, boolean paySuccess);
	}
}
