/*
 * Network-error placeholder: a FrameLayout that inflates its error layout into itself and exposes
 * a hook for the refresh button. Tapping the notice text opens a full-screen NetNoticeWindow
 * centred on the root view.
 */
package com.branelia.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class NetErrorView extends FrameLayout {
    Context context;

    @ResId(R.id.btn_refresh)
    private Button refresh;
    @ResId(R.id.net_notice)
    private TextView netNotice;


    public NetErrorView(Context context) {
        this(context, null);
    }

    public NetErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so every construction path inflates the layout.
     */
    public NetErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Stored before initView, which inflates with it and hands it to the notice window.
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflaterUtils.inflate(context, R.layout.view_net_error);

        // Fills refresh and netNotice from the inflated layout; this must come before any listener
        // is attached to them.
        Injector.inject(this, view);

        addView(view);

        netNotice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NetNoticeWindow netNoticeWindow = new NetNoticeWindow(context);
                netNoticeWindow.showAtLocation(NetErrorView.this.getRootView(), Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * A null listener is ignored, so any earlier listener stays in place.
     */
    public void setRefreshButtonClickListener(OnClickListener listener) {
        if (listener != null) {
            refresh.setOnClickListener(listener);
        }
    }
}
