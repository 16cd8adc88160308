/*
 * Shows a lyric text in a full-screen, focusable popup over a translucent background. Any tap on
 * the content closes it.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogLyric extends PopupWindow{
    private Context mContext;
    private View mView;
    @ResId(R.id.lyric_content)
    private TextView mContent;
    private String content;

    /**
     * This constructor leaves content null, so the lyric text appears empty.
     */
    public  DialogLyric( Context context) {
        mContext=context;
        initView();
    }
    public  DialogLyric( Context context, String str) {
        mContext=context;
        content=str;
        initView();
    }
    private void initView(){

        mView = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_lyric, null);
        setContentView(mView);
        // Sized to the full screen, so the popup covers everything and takes the taps.
        setWidth(AppEnvironmentUtils.getScreenWidth(mContext));
        setHeight(AppEnvironmentUtils.getScreenHeight(mContext));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.translucent_dialog)));
        setOutsideTouchable(false);

        Injector.inject(this, mView);
        // The text is set once, here. Nothing changes it after construction.
        mContent.setText(content);
        mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
