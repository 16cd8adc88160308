/*
 * A full-screen dialog shown when loading fails, with a back button and a NetErrorView whose
 * refresh button callers can hook. getInstance keeps one shared dialog in a static field and
 * builds a new one when a different Activity asks for it, so the dialog is created on the
 * requesting Activity's context. The back button finishes the Activity it was built with, if any,
 * and then dismisses.
 */
package com.branelia.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class LoadingFrogFiledDialog extends Dialog {


	@ResId(R.id.loading_filed_back)
	private Button backBtn;

	@ResId(R.id.net_error_view)
	private NetErrorView netErrorView;

	private Window mWindow;

	private static LoadingFrogFiledDialog instance;



	public LoadingFrogFiledDialog(@NonNull Context context) {
		this(context, 0);
	}

	public LoadingFrogFiledDialog(@NonNull Context context, @StyleRes int themeResId) {
		// The style is fixed at Dialog_Fullscreen; themeResId does not reach the superclass.
		super(context, R.style.Dialog_Fullscreen);
		init(context);
	}

	protected LoadingFrogFiledDialog(@NonNull Context context, boolean cancelable,
									 @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	/**
	 * Returns one shared instance. A new instance is created on the first call or when an Activity
	 * context differs from the current owner activity; otherwise the context is ignored.
	 */
	public static LoadingFrogFiledDialog getInstance(Context context) {

		if (needsNewInstance(context)) {
			// The check is repeated under the class lock so that two threads which both saw a
			// stale instance create only one replacement.
			synchronized (LoadingFrogFiledDialog.class) {
				if (needsNewInstance(context)) {
					instance = new LoadingFrogFiledDialog(context);
				}
			}
		}
		return instance;
	}

	private static boolean needsNewInstance(Context context) {
		return instance == null
				|| (context instanceof Activity && context != instance.getOwnerActivity());
	}

	private void init(final Context context) {
		if (context instanceof Activity) {
			this.setOwnerActivity((Activity) context);
		}

		//remove title
		mWindow = getWindow();
		// requestFeature must come before setContentView, because Android rejects feature requests
		// once content has been added.
		mWindow.requestFeature(Window.FEATURE_NO_TITLE);


		View contentView = LayoutInflaterUtils.inflate(context, R.layout.dialog_loading_frog);
		setContentView(contentView);
		Injector.inject(this, contentView);

		// Back closes the hosting activity, when there is one, as well as the dialog.
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (context instanceof Activity) {
					((Activity) context).finish();
				}
				dismiss();

			}
		});
	}

	public void setOnRefreshClickListener(View.OnClickListener listener) {
		// A null listener is ignored, leaving any earlier refresh listener in place.
		if (listener != null)
			netErrorView.setRefreshButtonClickListener(listener);
	}

}
