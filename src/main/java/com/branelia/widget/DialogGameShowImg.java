/*
 * Shows a full-screen, translucent popup with one image, loaded from a URL or, when the URL is
 * empty, from a drawable resource. The image is scaled by the ratio of screen width to a base
 * width. A tap dismisses it. A positive showTime also dismisses it after that many milliseconds
 * through a handler, and dismiss clears any pending handler work so the timed dismiss cannot fire
 * later.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.branelia.AppEnvironment;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.ImageProxy.ImageLoadListener;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogGameShowImg extends PopupWindow {
    private Context context;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the popup, so that
     * thread needs a looper, and the delayed dismiss runs there.
     */
    private Handler handler = new Handler();
	@ResId(R.id.game_img)
	ImageView gameImg;
	
	private int showTime;
	private String imageUrl;
	private int defaultResId;
	/**
	 * This is set in the constructor before initView, because the image-load callback reads it.
	 */
	float scale;
	public DialogGameShowImg(Context context, String imageUrl, int defaultResId, 
			int showTime, int baseWidth) {
	    this.context = context;
        this.imageUrl = imageUrl;
        this.defaultResId = defaultResId;
        // Maps a design width onto the screen width, and a non-positive base falls back to 720.
        // For example, screen width 1080 over base 720 gives 1.5, so a 200x100 bitmap is shown at
        // 300x150.
        int baseW = (baseWidth > 0)?baseWidth:720;
        scale = (float)AppEnvironment.screenWidth/baseW;
        this.showTime = showTime;
        initView();
	}
	
	private void initView() {
		View view = LayoutInflaterUtils.inflate(context, R.layout.dialog_game_showimg, null);
        setContentView(view);
        setWidth(AppEnvironmentUtils.getScreenWidth(context));
        setHeight(AppEnvironmentUtils.getScreenHeight(context));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucent_dialog)));   
        setOutsideTouchable(false);
        Injector.inject(this, view);
        
        String imgParam = TextUtils.isEmpty(imageUrl) ? ("drawable://"+defaultResId):imageUrl;
        ImageProxy.loadImage2(imgParam, new ImageLoadListener(){
                @Override
                public void onResult(Bitmap bitmap) {
                    // The image is sized and set only if the view exists and is visible. If the
                    // layout params are null, the bitmap is not set at all.
                    if(gameImg != null && gameImg.getVisibility() == View.VISIBLE){
                        LayoutParams lp = gameImg.getLayoutParams();
                        if(lp != null){
                            // Casting to int drops the fraction. For example, a 201-pixel width at
                            // scale 1.5 gives 301.5, which becomes 301.
                            lp.width = (int)(bitmap.getWidth()*scale);
                            lp.height = (int)(bitmap.getHeight()*scale);
                            gameImg.setLayoutParams(lp);
						gameImg.setImageBitmap(bitmap);
                        }
                    }
                }});
        
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        // showTime is in milliseconds. Zero or a negative value posts nothing, so the popup stays
        // until it is tapped.
        if(showTime > 0){
            handler.postDelayed(new Runnable() {
                
                @Override
                public void run() {
                    dismiss();
                }
            }, showTime);
        }
	}
	
	@Override
	public void dismiss() {
	    // Removing every pending callback first means a manual dismiss cancels the scheduled one.
	    handler.removeCallbacksAndMessages(null);
	    super.dismiss();
	}
}
