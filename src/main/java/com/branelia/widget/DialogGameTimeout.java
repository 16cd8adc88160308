/*
 * Shows a full-screen, translucent game-timeout prompt that closes only through its again button.
 * Outside touches are off, and clicks on the background are consumed. The again button runs the
 * optional listener and then dismisses.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 游戏超时提示
 */
public class DialogGameTimeout extends PopupWindow {
    private Context context;
    @ResId(R.id.btn_again)
    private View btnAgain;
    
    View.OnClickListener listener;

    /**
     * The listener may be null. It is stored before initView because the button handler reads it.
     */
    public DialogGameTimeout(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View view = LayoutInflaterUtils.inflate(context, R.layout.dialog_game_timeout2, null);
        setContentView(view);
        setWidth(AppEnvironmentUtils.getScreenWidth(context));
        setHeight(AppEnvironmentUtils.getScreenHeight(context));
        setFocusable(true);
        // Together with setOutsideTouchable(false), this keeps taps outside the content from
        // dismissing the prompt.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucent_dialog)));   
        setOutsideTouchable(false);
        Injector.inject(this, view);
        
        btnAgain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the prompt is still showing.
                if(listener != null){
                    listener.onClick(v);
                }
                
                dismiss();
            }
        });
        // Swallows clicks on the background so the dialog stays open
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    
}
