/*
 * Full-screen popup with a translucent background that shows the dialog_pass_standard layout and
 * closes when its outside_layout area is tapped. All setup happens in init, which the constructor
 * calls.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogPassStandard extends PopupWindow{
	@ResId(R.id.outside_layout)
	private RelativeLayout outsideLayout;
	
	private Context context;
	public DialogPassStandard(Context context) {
		this.context = context;
		
		init();
	}
	
	private void init(){
		View rootView = LayoutInflaterUtils.inflate(context, R.layout.dialog_pass_standard);
		// Fills outsideLayout from rootView; it must precede the setOnClickListener call below,
		// which dereferences it.
		Injector.inject(this, rootView);
		setContentView(rootView);
		setWidth(AppEnvironmentUtils.getScreenWidth(context));
		setHeight(AppEnvironmentUtils.getScreenHeight(context));
		// Focusable lets the popup take key events while it is shown.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucent_dialog)));
		outsideLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}
}
