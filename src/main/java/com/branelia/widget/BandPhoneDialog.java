/*
 * A dialog that binds a phone number: the user requests a verification code, then enters it with a
 * password. On success the returned user is logged in, observers are notified and the caller's
 * callback runs. Views and listeners are set up in onCreate, so they exist only once the dialog is
 * created. Each input getter checks its field, shows a toast and returns null on bad input, which
 * lets callers stop early. After a code is sent, a handler-driven countdown keeps the code button
 * disabled for 60 seconds. The context must be a BaseFragmentActivity.
 */
package com.branelia.widget;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network.api.BindApi;
import com.branelia.network.api.VercodeApi;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDLoginResponse;
import com.branelia.util.PhoneValidator;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class BandPhoneDialog extends Dialog{

	Context mContext;
	@ResId(R.id.band_inputphone)
	private EditText inputphone;
	@ResId(R.id.band_inputvercode)
	private EditText inputvercode;
	@ResId(R.id.getvercode)
	LinearLayout getvercode;
	@ResId(R.id.getvercode_txt)
	TextView getCodeTxt;
	@ResId(R.id.getvercode_bottomview)
	View getCodeLine;
	@ResId(R.id.comment_phone)
	private Button comient;
	@ResId(R.id.band_inputpassword)
	private EditText inputpassword;

	private BandPhoneCallBack callBack;

	/**
	 * Time in ms when the last code was sent, which the countdown measures from.
	 */
	long lastGetVerifyTime = 0;
	/**
	 * While true, the countdown runnable returns without updating or rescheduling itself.
	 */
	boolean stopThread = false;
	
	public BandPhoneDialog(Context context,BandPhoneCallBack callBack) {
		super(context,R.style.Transparent_Dialog);
		mContext = context;
		this.callBack = callBack;
	}

	/**
	 * Checks phone, code and password in that order, and because && stops at the first null only
	 * the first bad field's toast shows. A successful reply saves the account and password on the
	 * user before logging in. A failure closes the dialog, while a reply that is not isSuccess
	 * leaves it open.
	 */
	final void doRegister() {
		if (!TextUtils.isEmpty(getPhone()) && !TextUtils.isEmpty(getVercode()) && !TextUtils.isEmpty(getPassword())) {
			final String phone = getPhone();
			String vercode = getVercode();
			final String password = getPassword();
			((BaseFragmentActivity)mContext).showLoading(true);
			BindApi.bindPhoneLogin(phone, vercode, password, new HttpCallback<HDLoginResponse>() {
				@Override
				public void onSuccess(final HDLoginResponse response) {
					((BaseFragmentActivity)mContext).showLoading(false);
					if (response.isSuccess()) {
						response.user.loginAccount = phone;
						response.user.loginPassword = password;
						onLoginSuccess(response.user);
					}
				}

				@Override
				public void onFailed(HDLoginResponse response, Throwable tr) {
					((BaseFragmentActivity)mContext).showLoading(false);
					dismiss();
				}
			});
		}
	}


	private String getPassword() {
		String password = inputpassword.getText().toString();
		// Passwords shorter than 6 characters are rejected.
		if (TextUtils.isEmpty(password)) {
			((BaseFragmentActivity)mContext).showToast(R.string.pwd_cannot_be_empty);
			return null;
		} else if (password.length() < 6) {
			((BaseFragmentActivity)mContext).showToast(R.string.error_pwd_format);
			return null;
		}
		return password;
	}

	final String getPhone() {
		String phone = inputphone.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			((BaseFragmentActivity)mContext).showToast(R.string.phone_cannot_be_empty);
			return null;
		} else if (phone.length() < 11 || !PhoneValidator.isValidPhone(phone)) {
			((BaseFragmentActivity)mContext).showToast(R.string.phone_error);
			return null;
		}

		return phone;
	}

	private String getVercode(){
		String vercode = inputvercode.getText().toString();
		if (TextUtils.isEmpty(vercode)) {
			((BaseFragmentActivity)mContext).showToast(R.string.vercode_cannot_be_empty);
			return null;
		}
		return vercode;
	}

	Runnable checkGetVerifyAvailabe = new Runnable() {
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void run() {
			if(stopThread){
				return;
			}
			// Integer division counts whole seconds left, so 12,500 ms after sending gives 60 - 12
			// = 48. While positive it shows that number and re-posts itself each second. At zero
			// or below it restores the text and colour and re-enables the button.
			int seconds = 60 - (int)((System.currentTimeMillis() - lastGetVerifyTime)/1000);
			if(seconds > 0){
				getCodeTxt.setText(mContext.getString(R.string.reget_vercode) + String.valueOf(seconds));
				((BaseFragmentActivity)mContext).getHandler().postDelayed(checkGetVerifyAvailabe, 1000);
			}else{
				getCodeTxt.setText(mContext.getString(R.string.reget_vercode));
				getvercode.setEnabled(true);
				getCodeTxt.setTextColor(mContext.getResources().getColor(R.color.get_vercode_text_color));
				getCodeLine.setBackgroundColor(mContext.getResources().getColor(R.color.get_vercode_text_color));
			}
		}
	};

	private void init() {
		getvercode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// getPhone already shows a toast for an empty or invalid number, so returning here
				// needs no message.
				if(TextUtils.isEmpty(getPhone())){
					return;
				}
				((BaseFragmentActivity)mContext).showLoading(true);
				// On success the send time is recorded, the button is disabled and greyed, and the
				// countdown starts at once.
				VercodeApi.sendVercode(getPhone(), "9", new HttpCallback<GyBaseResponse>() {
					@Override
					public void onSuccess(final GyBaseResponse response) {
						((BaseFragmentActivity)mContext).showLoading(false);
						if (response.isSuccess()) {
							lastGetVerifyTime = System.currentTimeMillis();
							getvercode.setEnabled(false);
							getCodeTxt.setTextColor(mContext.getResources().getColor(R.color.gray));
							getCodeLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
							((BaseFragmentActivity)mContext).getHandler().postDelayed(checkGetVerifyAvailabe, 0);
						}
					}

					@Override
					public void onFailed(GyBaseResponse response, Throwable tr) {
						((BaseFragmentActivity)mContext).showLoading(false);
					}
				});
			}
		});

		comient.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doRegister();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_bandphone, null);
		setContentView(view);
		Injector.inject(this, view);
		init();
	}

	 /**
	  * The user is stored and the broadcast is sent before onBand runs, so the login state is
	  * already in place for the callback.
	  */
	 public void onLoginSuccess(final HDUserModel user){
		 AppParams.getInstance().loginUser(user);
		 NotifyManager.notifyObservers(BooleanObserver10.class, true);
		 callBack.onBand();
		 dismiss();
	 }

	public interface BandPhoneCallBack {
		public void onBand();
	}
}
