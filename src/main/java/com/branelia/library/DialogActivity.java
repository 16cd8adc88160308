/*
 * Hosts an advert popup without a layout of its own. onCreate reads the serialized advert model
 * from extra0, and the popup is built and shown once the window is attached.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.branelia.network.model.AdvertModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogAdvert;
import com.cyrerex.lib.ui.BaseFragmentActivity;

public class DialogActivity extends BaseFragmentActivity {

	private AdvertModel advertModel;
	
	public static void start(Context context,AdvertModel advertModel) {
		Intent starter = new Intent(context, DialogActivity.class);
		starter.putExtra("extra0", advertModel);
		ViewUtils.startActivityWithAnimation(context, starter,LayoutOrientation.NONE);
	}

	

	private void showAdvert(AdvertModel model) {

		// A missing model shows nothing.
		if(model != null){
			final DialogAdvert advert = new DialogAdvert(this);
			advert.setClickImgListener(new DialogAdClickListener(this, model));
			advert.setAdImg(model.getAdimg());
			advert.setOnDismissListener(new DialogDismissListener(this));
			// Centred on the root of the decor view. Showing it only after attach gives the popup
			// a window to anchor to.
			advert.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
		}

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		showAdvert(advertModel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			advertModel = (AdvertModel) getIntent().getSerializableExtra("extra0");
		}
	}
}
