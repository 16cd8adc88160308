/*
 * Full-screen loading dialog that shows only an animated GifView, with its ProgressBar hidden. The
 * static show helpers create, configure and display it in one call. The overridden show displays
 * it only when it was created from an Activity that is not finishing, and dismiss clears the
 * image's animation first.
 */
package com.branelia.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.belbebex.guaeng.R;

public class GyProgressLoading extends Dialog {

    private Window mWindow;
    private ProgressBar mProgressBar;
    private GifView mAnimationImageView;

    public GyProgressLoading(Context context) {
        super(context);
        init(context);
    }

    public GyProgressLoading(Context context, int theme) {
        // Built with Dialog_Fullscreen whatever style value is passed in.
        super(context, R.style.Dialog_Fullscreen);
        init(context);
    }

    private void init(Context context) {
        // The owner is recorded only for Activity contexts, and show depends on it.
        if(context instanceof Activity){
            setOwnerActivity((Activity) context);
        }
        mWindow = getWindow();
        // The title feature has to be requested before setContentView, or Android throws.
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_progressloading);
        mProgressBar = (ProgressBar)findViewById(R.id.progressloading_progressbar);
        mAnimationImageView = (GifView)findViewById(R.id.progressloading_img);
        mProgressBar.setVisibility(View.GONE);
    }

    public static GyProgressLoading show(Context context, CharSequence message) {
        return show(context, message, false);
    }

    public static GyProgressLoading show(Context context, CharSequence message, boolean cancelable) {
        return show(context, message, cancelable, null);
    }

    public static GyProgressLoading show(Context context, CharSequence message, boolean cancelable,DialogInterface.OnCancelListener cancelListener) {
        GyProgressLoading dialog = new GyProgressLoading(context, R.style.ProgressLoadingTheme);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // Touches outside never cancel; only the back key can, and only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    @Override
    public void dismiss() {
        mAnimationImageView.clearAnimation();
        super.dismiss();
    }

    @Override
    public void show() {
        Activity activity = getOwnerActivity();
        // A non-Activity context left no owner, so nothing appears.
        if(activity != null && !activity.isFinishing()){
            super.show();
        }
    }
}
