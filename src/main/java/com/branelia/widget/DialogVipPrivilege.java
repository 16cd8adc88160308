/*
 * Shows a full-screen popup with a translucent backdrop, one image and an optional action button.
 * showDialogVipPrivilege builds it and centres it on the activity's root view. actionResId
 * controls the action button: -1 hides it, 444 labels it for scanning and starts the capture
 * screen, and 333 labels it and opens MooreHomeActivity. Any other value shows the button with the
 * layout's own text, and tapping it does nothing.
 */
package com.branelia.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.activity.GyCaptureActivity;
import com.branelia.library.MooreHomeActivity;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogVipPrivilege extends PopupWindow {

    Context context;
    int actionResId;
    private int resId;
    public DialogVipPrivilege(Context context, int resId, int actionResId) {
        this.context = context;
        this.resId = resId;
        this.actionResId = actionResId;
        initView();
    }

    @ResId(R.id.img)
    private ImageView img;
    @ResId(R.id.btnAction)
    private TextView btnAction;
    @ResId(R.id.btnClose)
    private View btnClose;

    /**
     * The popup covers the whole screen, and since a touch outside does not close it, only
     * btnClose dismisses it.
     */
    private void initView() {
        View v = LayoutInflaterUtils.inflate(context, R.layout.dialog_vip_privilege, null);
        setContentView(v);
        setWidth(AppEnvironmentUtils.getScreenWidth(context));
        setHeight(AppEnvironmentUtils.getScreenHeight(context));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucent_black_50)));
        setOutsideTouchable(false);
        // Injection must come before img and btnAction are used below, because they stay null
        // until then.
        Injector.inject(this, v);

        img.setImageResource(resId);
        if (actionResId == -1) {
            btnAction.setVisibility(View.GONE);
        } else {
            btnAction.setVisibility(View.VISIBLE);
            switch (actionResId) {
                case 444:
                    btnAction.setText("去扫码");
                    break;
                case 333:
                    btnAction.setText("听老师讲");
                    break;
            }
        }

        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The context is cast to BaseFragmentActivity only for the capture action, so that
                // action needs such an activity.
                switch (actionResId) {
                    case 333:
                        MooreHomeActivity.start(context);
                        break;
                    case 444:
                        GyCaptureActivity.startCapture((BaseFragmentActivity) context);
                        break;
                }

            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * The popup is shown at once and returned, so the caller can dismiss it later.
     */
    public static DialogVipPrivilege showDialogVipPrivilege(Activity context, int resId, int actionResId) {
        DialogVipPrivilege dialog = new DialogVipPrivilege(context, resId, actionResId);
        dialog.showAtLocation(context.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        return dialog;
    }
}
