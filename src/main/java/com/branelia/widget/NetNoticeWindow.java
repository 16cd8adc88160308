/*
 * Full-screen popup that inflates the network-notice layout, injects its container and dismisses
 * itself when that container is tapped.
 */
package com.branelia.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class NetNoticeWindow extends PopupWindow {
    private Context context;
    @ResId(R.id.dialog_layout)
    private FrameLayout dialogLayout;

    public NetNoticeWindow(@NonNull Context context) {
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflaterUtils.inflate(context, R.layout.dialog_net_notice);
        setContentView(view);
        // Injection fills dialogLayout and must precede setting its click listener.
        Injector.inject(this, view);
        // MATCH_PARENT in both directions makes the popup cover the whole window it is shown over.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetNoticeWindow.this.dismiss();
            }
        });
    }

}
