/*
 * Shows a full-screen dialog that plays the watchtv_loading drawable in a GifView while something
 * is loading. The one-argument constructor uses the Dialog_Fullscreen style, and the other accepts
 * any style.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogWatchTvLoading extends Dialog{
    @ResId(R.id.watch_loading_gifview)
    private GifView loadingView;

    public DialogWatchTvLoading(@NonNull Context context) {
        this(context, R.style.Dialog_Fullscreen);
    }

    public DialogWatchTvLoading(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context){
        View viewContent = LayoutInflaterUtils.inflate(context, R.layout.dialog_watchtv_loading, null);
        setContentView(viewContent);
        // loadingView is null until injection, so the drawable can only be set after this call.
        Injector.inject(this, viewContent);
        loadingView.setImageResource(R.drawable.watchtv_loading);
    }
}
