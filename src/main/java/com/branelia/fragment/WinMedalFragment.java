/*
 * Shows a won medal image over a background that spins around its centre without end. After
 * injection, the background is resized from its bitmap's aspect ratio so that its height is the
 * screen diagonal, then centred with margins. The medal image URL and an optional auto-close delay
 * come from the fragment arguments, and a tap anywhere on the root view is handed to
 * WinMedalCloseClickListener.
 */
package com.branelia.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.AppEnvironment;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class WinMedalFragment extends BaseFragment {

    @ResId(R.id.medal_bg)
    private ImageView medalBg;

    @ResId(R.id.medal)
    private ImageView medal;

    private String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_win_medal, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        // Without a live bitmap both sizes stay zero, the resizing below is skipped, and the
        // layout keeps its own size.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) medalBg.getDrawable();
        int bitmapWidth = 0;
        int bitmapHeight = 0;
        if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null && !bitmapDrawable.getBitmap().isRecycled()) {
            bitmapWidth = bitmapDrawable.getBitmap().getWidth();
            bitmapHeight = bitmapDrawable.getBitmap().getHeight();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) medalBg.getLayoutParams();
        if (params != null && bitmapWidth > 0 && bitmapHeight > 0) {
            // scale the rotating background to the screen diagonal so it covers the screen while turning
            int screenHypotenuse = (int) Math.sqrt(AppEnvironment.screenWidth * AppEnvironment.screenWidth + AppEnvironment.screenHeight * AppEnvironment.screenHeight);
            int height = screenHypotenuse;
            // The width keeps the bitmap's ratio: a 1000 by 1000 bitmap on a 1080 by 1920 screen
            // gives a diagonal of 2202, so the image is 2202 by 2202.
            int width = bitmapWidth * height / bitmapHeight;
            // A bitmap already taller than the diagonal, but by less than 20 percent, keeps its
            // own size, for example a height of 2400 against 2202.
            if (bitmapHeight > height && bitmapHeight < height * 1.2f) {
                width = bitmapWidth;
                height = bitmapHeight;
            }
            // Each margin is half the gap between screen and image, and is negative when the image
            // is larger: 1920 minus 2202, halved, gives -141 on each side.
            params.leftMargin = (AppEnvironment.screenHeight - width) / 2;
            params.rightMargin = (AppEnvironment.screenHeight - width) / 2;
            params.topMargin = (AppEnvironment.screenWidth - height) / 2;
            params.bottomMargin = (AppEnvironment.screenWidth - height) / 2;
            medalBg.setLayoutParams(params);
        }
        // 1800 degrees over 100000 ms is five turns, or 20 s per turn. An INFINITE repeat count
        // repeats it forever.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1800, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(100000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        imageUrl = getArguments().getString("extra0");
        ImageProxy.displayImage(medal, imageUrl);
        medalBg.startAnimation(rotateAnimation);
        // The delay is in milliseconds; a missing or non-positive extra1 means no timed close, so
        // only the tap remains.
        int autoCloseDelay = getArguments().getInt("extra1", 0);
        if (autoCloseDelay > 0) {
            getHandler().postDelayed(new WinMedalCloseTask(WinMedalFragment.this), autoCloseDelay);
        }
        getView().setOnClickListener(new WinMedalCloseClickListener(WinMedalFragment.this));
    }
}
