/*
 * Dialog that reports a finished payment. Its flag image depends on goodModel.extraBook, and its
 * single button runs the optional listener and then dismisses. init builds the view, injects the
 * fields, wires them in initView and lets outside taps cancel the dialog.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.branelia.network.model.HDGoodModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 支付结果提示dialog
 * 
 * 
 */
public class DialogPayResult extends Dialog {
	@ResId(R.id.notify_pay_result_flag)
	private ImageView flag;
	@ResId(R.id.btn)
	private View btn;

	private HDGoodModel goodModel;
	View.OnClickListener clickListener;

	public DialogPayResult(Context context, HDGoodModel goodModel,
			View.OnClickListener btnOnclickLister) {
		super(context, R.style.Transparent_Dialog);
		this.goodModel = goodModel;
		this.clickListener = btnOnclickLister;
		init();
	}

	private void initView() {
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onClick(v);
				}
				dismiss();
			}
		});

		// A positive extraBook, such as 1, shows notify_pay_result_completeinfo; 0 or a negative
		// value shows notify_pay_result_ok. goodModel must be non-null here.
		if (goodModel.extraBook > 0) {
			flag.setImageResource(R.drawable.notify_pay_result_completeinfo);
		} else {
			flag.setImageResource(R.drawable.notify_pay_result_ok);
		}

	}

	protected void init() {
		View view = LayoutInflaterUtils.inflate(getContext(),
				R.layout.dialog_pay_result, null);
		setContentView(view);
		Injector.inject(this, view);
		// initView reads flag and btn, so it must follow Injector.inject.
		initView();

		setCanceledOnTouchOutside(true);
	}

}
