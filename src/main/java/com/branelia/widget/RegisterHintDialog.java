/*
 * Shows a transparent-styled dialog with two image buttons, built when the dialog is created: the
 * layout is inflated, the annotated fields are bound, then listeners are attached. The first
 * button calls the supplied callback and closes the dialog, while the second only closes it.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class RegisterHintDialog extends Dialog{

	/**
	 * Only the first button uses this; a null callback would throw when that button is tapped.
	 */
	RegisterCallBack registerCallBack;
	
	@ResId(R.id.atonce_register)
    private ImageView atOnceRegister;
	
	@ResId(R.id.lateron_register)
    private ImageView laterOnRegister;
	
	private Context mContext;

	public interface RegisterCallBack{
		public void atOnceRegister();
	}
	
	public RegisterHintDialog(BaseFragmentActivity context, RegisterCallBack callBack) {
		super(context, R.style.Transparent_Dialog);
		// Kept so onCreate can inflate the layout with the activity context.
		mContext = context;
		this.registerCallBack = callBack;
	}

	
	private void initView(){
		atOnceRegister.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				registerCallBack.atOnceRegister();
				// Dismissal happens after the callback returns.
				dismiss();
			}
			
		});
		
		laterOnRegister.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_register_hint, null);
		setContentView(view);
		// binds the @ResId fields to views in the inflated layout
		Injector.inject(this,view );
		// Must run after inject, because the listeners are set on the injected fields.
		initView();
	}
	
}
