/*
 * Lets the user redeem a gift code in a dialog, either a typed code or a pushed code supplied by
 * the caller and shown masked. Confirm sends the code through the user API while the activity
 * shows its loading state. A successful response clears the input, shows the response message,
 * notifies three observer types and sets exChangeOk. Closing the dialog afterwards calls OnResult
 * only if an exchange succeeded. Views exist only after onCreate injects them, and then initView
 * sets the text and wires the button.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.event.BooleanObserver10;
import com.branelia.event.BooleanObserver13;
import com.branelia.event.BooleanObserver4;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GiftExchangeResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.base.RetrofitClient;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.ToastUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class GiftExchangeDialog extends Dialog {

	@ResId(R.id.inputgiftkey)
	EditText mInputGiftKey;
	@ResId(R.id.gift_confirm)
	private ImageView mGiftConfirm;
	@ResId(R.id.gift_content)
	TextView mGiftContent;

	@ResId(R.id.inputgifttxt)
	private TextView mPushTxt;

	private View mView;

	/**
	 * Set only by a successful exchange and read in dismiss to decide whether to report back.
	 */
	boolean exChangeOk = false;

	BaseFragmentActivity mContext;

	/**
	 * 推送激活码
	 */
	boolean isPush = false;
	String giftCode = null;

	public GiftExchangeDialog(BaseFragmentActivity context, boolean isPush, String giftCode, OnResult onResult) {
		super(context, R.style.Transparent_Dialog);
		mContext = context;
		this.isPush = isPush;
		this.giftCode = giftCode;
		this.onResult = onResult;
	}

	public interface OnResult {
		void onResult();
	}

	private OnResult onResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_giftexchange, null);
		setContentView(mView);
		Injector.inject(this, mView);
		initView();
	}

	final void exchangeGift(final String key) {
		mContext.showLoading(true);

		RetrofitClient.getUserApis().exchangeGift(key).enqueue(new QmCallback<GiftExchangeResponse>() {
			@Override
			public void onFailed(GiftExchangeResponse response, Throwable error) {
				mContext.showLoading(false);
			}

			@Override
			public void onSuccess(GiftExchangeResponse giftExchangeResponse) {
				mContext.showLoading(false);
				// A response that arrives but is not a success is handled like a failure: loading
				// is hidden and nothing else changes.
				if (giftExchangeResponse.isSuccess()) {
					mInputGiftKey.setText("");
					exChangeOk = true;
					// The text shown after a success comes from the response's errorMsg field.
					mGiftContent.setText(giftExchangeResponse.errorMsg);
					NotifyManager.notifyObservers(BooleanObserver10.class, true);
					NotifyManager.notifyObservers(BooleanObserver13.class, true);
					NotifyManager.notifyObservers(BooleanObserver4.class, true);
				}
			}
		});
	}

	/**
	 * Returns null after showing a toast when the box is empty, so callers must check for null
	 * before using the result.
	 */
	final String getKey() {
		String key = mInputGiftKey.getText().toString();
		if (TextUtils.isEmpty(key)) {
			ToastUtils.showToast(mContext, R.string.giftexchange_input_giftkey);
			return null;
		}
		return key;
	}

	private void initView() {
		setText();
		mGiftConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// In push mode the typed text is ignored and the supplied code is sent; a null or
				// empty key sends nothing.
				String key = isPush ? giftCode : getKey();
				if (!TextUtils.isEmpty(key)) {
					exchangeGift(key);
				}
			}
		});
	}

	private void setText(){
		// Codes longer than four characters have their last four replaced, so "ABCD1234" is shown
		// as "ABCD****". A pushed code of four characters or fewer, or a null one, shows the input
		// box instead, yet confirm still sends giftCode.
		if(isPush && giftCode != null && giftCode.length() > 4){
			String str = giftCode.substring(0, giftCode.length() - 4);
			str += "****";

			mInputGiftKey.setVisibility(View.GONE);
			mPushTxt.setVisibility(View.VISIBLE);
			mPushTxt.setText(str);
		}else{
			mInputGiftKey.setVisibility(View.VISIBLE);
			mPushTxt.setVisibility(View.GONE);
		}

	}

	@Override
	public void dismiss() {
		super.dismiss();
		// onResult is called without a null check, so any dialog whose exchange can succeed needs
		// a non-null OnResult.
		if (exChangeOk) {
			onResult.onResult();
		}
	}
}
