/*
 * Shows a payment QR code image loaded from a URL, on a background chosen by the type code.
 * Construction runs init(), which inflates and binds the views and registers an observer through
 * the hosting activity. When that observer receives true and a callback is set, it calls the
 * callback and dismisses the dialog. The close button dismisses without calling the callback.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.event.BooleanObserver28;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogQrcodePayment extends Dialog{

	@ResId(R.id.dialog_qrcode_img)
	private ImageView qrcodeIv;
	@ResId(R.id.dialog_close_btn)
	private View closeBtn;
	
	@ResId(R.id.paytypebg)
	private RelativeLayout relativeLayout;
	
	/**
	 * initView casts this to BaseFragmentActivity, so the dialog must be created with such an
	 * activity.
	 */
	private Context mContext;
	
	private String qrcodeUrl;
	
	private int type;
	
	
	public  interface QrPayResult{
 	  void onScuess();
	};
	    
	/**
	 * If null, a true notification is ignored completely, including the dismiss.
	 */
	QrPayResult qrPayResult; 
	
	public DialogQrcodePayment(Context context,String url,int ptype,QrPayResult playpayResult) {
		super(context, R.style.Transparent_Dialog);
		this.mContext = context;
		qrcodeUrl = url;
		type=ptype;
		qrPayResult=playpayResult;
		// Must come after the field assignments, because initView reads mContext, qrcodeUrl and
		// type.
		init();
	}
	
	// Closes the dialog once the payment is reported as successful
	private BooleanObserver28 notifyPaycode = new BooleanObserver28() {
		
		@Override
		public void notify(Boolean arg) {
			// A false value leaves the dialog open and does nothing.
			if(qrPayResult!=null&& arg){
				qrPayResult.onScuess();
				DialogQrcodePayment.this.dismiss();
			}
			
		}
	};
	
	
	private void initView(){
		((BaseFragmentActivity)mContext).addAutoUnregisterObserver(notifyPaycode);
		ImageProxy.displayImage(qrcodeIv, qrcodeUrl);
		// Type 1 selects pay_code_alibg; every other value, including 0, falls back to
		// pay_code_weixinbg.
		if (type==1){
			relativeLayout.setBackgroundResource((R.drawable.pay_code_alibg));
		}else{
			relativeLayout.setBackgroundResource((R.drawable.pay_code_weixinbg));
		}
		closeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing here never calls qrPayResult.
				dismiss();
			}
		});
	}
	
	
	@Override
	public void dismiss() {
		super.dismiss();
		
	}
	
	
	protected void init() {
		View v = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_qrcode_payment, null);
		setContentView(v);
		// Binding has to precede initView, which uses the bound views.
		Injector.inject(this, v);
		initView();
	}
}
