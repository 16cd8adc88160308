/*
 * Shows a full-screen advert popup whose image is loaded from a URL; tapping the outer area or the
 * close button closes it. Callers construct it, then set the image and an optional tap listener on
 * the image.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogAdvert extends PopupWindow{

	private Context mContext;
	
	@ResId(R.id.advert_img)
	private ImageView adImg;
	@ResId(R.id.outside_layout)
	private FrameLayout outsideLayout;
	@ResId(R.id.close_btn)
	private Button closeBtn;
	
	public DialogAdvert(Context context) {
		this.mContext = context;
		init();
	}
	
	private void init(){
		View view = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_advert,null);
		setContentView(view);
		Injector.inject(this, view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Both the outer area and the close button dismiss the popup; taps on the image go only to
		// the listener set later.
		outsideLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	public void setAdImg(String url){
		// The URL is handed to ImageProxy, which loads it into the advert image view.
		ImageProxy.displayImage(this.adImg, url);
	}
	public void setClickImgListener(View.OnClickListener listener){
		// A null listener is ignored, leaving any listener set earlier in place.
		if(listener!=null){
			this.adImg.setOnClickListener(listener);
		}
	}
}
