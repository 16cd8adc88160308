/*
 * Runs the delayed part of a payment result. The mark view always hides; only a successful payment
 * sets RESULT_OK for the caller and shows the success screen for the paid model.
 */
package com.branelia.activity;

import android.app.Activity;
import android.view.View;

import com.branelia.network.model.HDGoodModel;

class PayResultRunnable implements Runnable {

	final PayResultHandler handler;
	final boolean success;
	final HDGoodModel model;
	PayResultRunnable(PayResultHandler resultHandler, boolean b, HDGoodModel goodModel) {
		handler = resultHandler;
		success = b;
		model = goodModel;
	}
	@Override
	public void run() {
		handler.activity.markView.setVisibility(View.GONE);
		if(success) {
			handler.activity.setResult(Activity.RESULT_OK);
			handler.activity.showPaySuccess(model);
		}
	}		
}
