/*
 * A dialog in the transparent style that shows the async layout and does not close when touched
 * outside.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

public class DialogAsyncTv extends Dialog {

    public DialogAsyncTv(Context context) {
        super(context, R.style.Transparent_Dialog);
        init();
    }
    
    private void init(){
        this.setContentView(LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_async_tv));
        // Only outside touches are blocked; cancelable keeps its default, so the back key can
        // still cancel the dialog.
        this.setCanceledOnTouchOutside(false);
    }    
}
