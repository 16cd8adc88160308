/*
 * Creates a QR-code payment order in the background for a DialogPayWay. doInBackground calls
 * createWxQrcodeOrder for type 0 and createAliQrcodeOrder for any other type, passing the dialog's
 * goodModel and the account's region. onPostExecute hides the loading view that DialogPayWay
 * showed, then opens DialogQrcodePayment on success or shows a toast.
 */
package com.branelia.widget;

import android.os.AsyncTask;

import retrofit2.Call;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.network2.response.BaseRsp;
import com.belbebex.guaeng.R;

import java.io.IOException;

class CreateOrderTask extends AsyncTask<Void,Void,Void>{
	final DialogPayWay dialog;
	int type;
	BaseRsp<String> orderResponse;
	
	CreateOrderTask( DialogPayWay dialogPayWay ,int type) {
		this.dialog = dialogPayWay;
		this.type = type;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {

		// In test mode the shared goodModel price is overwritten with 0.01 before either call
		// reads it, so the pay dialog sees the change too.
		if(AppConfig.isTestMode)
			dialog.goodModel.price = 0.01d;
		
		UserBean userBean = AppParams.getInstance().getAccount();
		
		Call<BaseRsp<String>> apiCall;
		if(type ==0){
			apiCall =  RetrofitClient.getOtherApis().createWxQrcodeOrder(dialog.goodModel.goodId, dialog.goodModel.price,userBean.getProvince(),userBean.getCity(),userBean.getDistrict());
		}else{
			apiCall =  RetrofitClient.getOtherApis().createAliQrcodeOrder(dialog.goodModel.goodId, dialog.goodModel.price, "",userBean.getProvince(),userBean.getCity(),userBean.getDistrict());
		}
		try {
			orderResponse = apiCall.execute().body();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		dialog.context.showLoading(false);
		if(orderResponse !=null && orderResponse.isSuccess()){
			new DialogQrcodePayment(dialog.context, orderResponse.getData(), type, new DialogQrcodePayment.QrPayResult(){

				@Override
				public void onScuess() {
					dialog.dismiss();
				}
			}).show();
			
		} else{
			// A non-null failure shows the server message; a null response, from an IOException or
			// a reply without a body, shows network_error.
			if(orderResponse != null)
				dialog.context.showToast(orderResponse.getMsg());
			else 
				dialog.context.showToast(R.string.network_error);
		}
	}
}
