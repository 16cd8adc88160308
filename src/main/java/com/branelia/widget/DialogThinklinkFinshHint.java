/*
 * Full-screen popup that shows the hint layout and closes on a tap anywhere on its root view.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogThinklinkFinshHint extends PopupWindow {
    @ResId(R.id.thinklink_hint)
    private ViewGroup fullView;
    private Context mContext;
    public DialogThinklinkFinshHint(Context mContext) {
        this.mContext = mContext;
        initView();
    }

    private void initView(){
        View view = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_thinklinkhint, null);

        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


        // Injection has to follow setContentView, because fullView is used right after it to
        // attach the close listener.
        Injector.inject(this, view);

        fullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
