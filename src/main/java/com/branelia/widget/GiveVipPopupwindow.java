/*
 * Shows a full-screen popup from the give-VIP layout that closes when its root group is tapped.
 * init runs from the constructor and injects the views before attaching the listener, because
 * mGroup is null until the injection.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class GiveVipPopupwindow extends PopupWindow {

    private Context mContext;

    @ResId(R.id.give_vipgroup)
    private ViewGroup mGroup;
    @ResId(R.id.give_vipimg)
    private ImageView mImageView;

    public GiveVipPopupwindow(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.widget_givevip, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        Injector.inject(this, view);
        // The tap only dismisses; no callback is offered, so the caller must watch the popup's own
        // dismissal if it needs to react.
        mGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GiveVipPopupwindow.this.dismiss();
            }
        });
    }

}
