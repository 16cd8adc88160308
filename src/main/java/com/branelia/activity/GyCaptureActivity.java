/*
 * A scanner screen built on CaptureActivity that reacts to each decoded code by its text prefix.
 * startCapture runs a camera permission check before launching. onCreate creates the Handler and
 * puts GyCaptureFragment into R.id.fragment_layout. handleDecode binds a TV account through a
 * network call with a loading dialog, or opens one of two screens and finishes a second later
 * through the handler, or restarts the preview. onDestroy stops sound and clears the handler, so
 * no delayed finish runs afterwards.
 */
package com.branelia.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.branelia.library.ChildrenFunActivity;
import com.branelia.library.RecommendChilerenActivity;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.widget.GyProgressLoading;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.zxing.Result;
import com.cyrerex.zxing.client.android.CaptureActivity;

public class GyCaptureActivity extends CaptureActivity {
    /**
     * A null activity does nothing; otherwise the capture start is wrapped in a runnable for the
     * permission check.
     */
    public static void startCapture(final BaseFragmentActivity activity) {
        if (null != activity) {
            activity.checkPermissonBeforeCamera(new StartCaptureRunnable(activity));
        }
    }

    private GyProgressLoading progressLoading;

    Handler handler;

    private void bindTv(String tvUserId) {
        showLoading(true);
        RetrofitClient.getOtherApis().phoneBindTv(tvUserId).enqueue(new BindResultCallback(this));
    }

    public void showLoading(boolean show) {
        // Acts when hiding, or when showing with no dialog already visible. Any old dialog is
        // dismissed, then a new one is shown with a cancel listener. Calling show(true) while a
        // dialog is visible does nothing.
        if (!show || (null == progressLoading || !progressLoading.isShowing())) {
            if (null != progressLoading) {
                progressLoading.dismiss();
                progressLoading = null;
            }

            if (show) {
                progressLoading = GyProgressLoading.show(this, "", true);
                progressLoading.setOnCancelListener(new CaptureCancelListener(this));
            }
        }
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode, float scaleFactor) {

        if (null != result) {
            String text = result.getText();
            if (!TextUtils.isEmpty(text) && text.startsWith("bindStuByScan_v3?tvuserid=")) {
                GyMediaPlayManager.getInstance().playMedia(this, R.raw.camera_capture, false);
                // replace strips every occurrence of the prefix, so "bindStuByScan_v3?tvuserid=42"
                // gives "42".
                String tvUserId = text.replace("bindStuByScan_v3?tvuserid=", "");
                bindTv(tvUserId);
            } else if (!TextUtils.isEmpty(text) && text.startsWith("http://pb.company.example:8080/app/tongqu/index.jsp")) {
                ChildrenFunActivity.start(this);
                if (null != handler) {
                    handler.postDelayed(new FinishCaptureRunnable(this),1000);
                }
            } else if(!TextUtils.isEmpty(text) && text.startsWith("showId_")) {
                String[] strArr = text.split("_");
                // Only a split into exactly two parts passes the id on: "showId_42" gives "42",
                // while "showId_4_2" gives null.
                RecommendChilerenActivity.startWithShowId(this, null == strArr || strArr.length != 2 ? null : strArr[1]);
                if (null != handler) {
                    handler.postDelayed(new FinishCaptureLaterRunnable(this),1000);
                }
            } else {
                // Unrecognized or empty text resumes scanning after one second.
                restartPreviewAfterDelay(1000);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment fragment = new GyCaptureFragment();

        ft.replace(R.id.fragment_layout, fragment);
        // commitAllowingStateLoss lets the transaction go through even if state was already saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {


        GyMediaPlayManager.getInstance().stopMedia();

        // Removing every pending callback keeps the delayed finish runnables from running after
        // destroy. The null that follows is why handleDecode checks handler first.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }
}
